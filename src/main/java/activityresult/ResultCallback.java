package activityresult;

/**
 * Receives the parsed result of an activity started through an activity-result launcher.
 */
public interface ResultCallback {
    void onResult(Object result);
}
