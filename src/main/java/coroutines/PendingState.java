package coroutines;

/**
 * Marks a state that is not a completion state (kotlinx NotCompleted).
 */
public interface PendingState {
}
