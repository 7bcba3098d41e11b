package app.ipc;

/** A remote service interface reached through a Binder proxy. */
public interface RemoteService {
}
