package app.evsanix.background;

import app.common.FeatureVersion;

/** Service features the location calls check for. */
public final class LocationFeatures {
    public static final FeatureVersion lastLocationFeature = new FeatureVersion("get_last_location_with_request", 1, -1L);

    private LocationFeatures() {
    }
}
