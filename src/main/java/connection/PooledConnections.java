package connection;

import java.util.concurrent.TimeUnit;

import scheduling.TaskScheduler;

/**
 * An HTTP connection pool's settings: up to 5 idle connections, each kept alive 5 of the given unit;
 * the scheduler runs its tasks.
 */
public final class PooledConnections {
    public final TaskScheduler scheduler;
    public final int maxIdleConnections = 5;
    public final long keepAliveNanos;

    public PooledConnections(TaskScheduler scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.keepAliveNanos = unit.toNanos(5);
    }
}
