package tasks;

/** Holds the completion a remote call sets its result on. */
public class TaskResultHolder {
    public final Completion completion = new Completion();

    public static final class Completion {
        private boolean complete;
        private Object result;

        public synchronized void setResult(Object result) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.result = result;
            complete = true;
        }
    }
}
