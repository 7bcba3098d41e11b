package locationapi;

/** A request for the last known location, with an optional tag sent to the service. */
public class LastLocationRequest {
    public final String tag;

    public LastLocationRequest(String tag) {
        this.tag = tag;
    }
}
