package scheduling;

/**
 * The process-wide scheduler that connection pools are created with.
 */
public final class TaskScheduler {
    public static final TaskScheduler shared = new TaskScheduler();

    private TaskScheduler() {
    }
}
