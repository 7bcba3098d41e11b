/*
 * Handle for a started load request, exposing a single cancel operation.
 */
package image.loader;

public interface CancelableRequest {
    void cancel();
}
