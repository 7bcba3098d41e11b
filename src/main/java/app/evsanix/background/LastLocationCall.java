package app.evsanix.background;

import locationapi.LastLocationRequest;

/** The last-location request a BackgroundBinder runs as a RemoteCall (its payload). */
public class LastLocationCall extends LastLocationRequest {
    public LastLocationCall(String tag) {
        super(tag);
    }
}
