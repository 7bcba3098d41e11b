/*
 * Hands the system a new ClockEngine, bound to this service, for every engine request.
 */
package style_7.brandanalogclock_7;

import android.service.wallpaper.WallpaperService;

import analogclock.wallpaper.ClockEngine;

public class WallpaperServiceGL extends WallpaperService {

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new ClockEngine(this);
    }
}
