package scheduler;

/**
 * A thread of the coroutine scheduler's pool (kotlinx CoroutineScheduler.Worker).
 */
public class Worker extends Thread {
}
