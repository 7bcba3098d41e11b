/*
 * Holds the display options of the analog clock. loadPreferences fills them from default shared
 * preferences and uses a fixed default for each missing key. The clock flag decides whether the
 * saved dial scale and offset are read or replaced by defaults. getScaledSize turns dialSize into
 * a pixel size for a given bitmap.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;

import style_7.brandanalogclock_7.SetColor;

public final class ClockSettings {
	public boolean showSecondHand;
	/**
	 * These start empty and are replaced on every load by the device brand and model, not by
	 * values from preferences.
	 */
	public String brand = "";
	public String model = "";
	public int topmostSize;
    
    public int dialType;
    public boolean showDigitalClock;
    public boolean fullDateFormat;
    public boolean showMonth;
    public boolean showDayOfWeek;
    public boolean showDate;
    public boolean showBattery;
    public int fontIndex;
    public int color1;
    public int color2;
    public int colorDial;
    public int colorBack;
    public int textureIndex1;
    public int textureIndex2;
    public int textureIndexDial;
    public boolean ttsDoubleTap;
    public boolean ttsHighSoundVolume;
    public boolean showBrand;
	public boolean showModel;
    
    // Scale and offset
    public int dialSize, dialX, dialY;
    public String label;
    public boolean topmostOn;
    public int topmostX, topmostY;
    public static boolean sharedFlag = false;
    
	public final void loadPreferences(Context context, boolean clock) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		
		showSecondHand = pref.getBoolean("show_second_hand", true);
		showBrand = pref.getBoolean("show_brand", false);
		showModel = pref.getBoolean("show_model", false);
		brand = Build.BRAND.toUpperCase();
		model = Build.MODEL;
		dialType = pref.getInt("dial_type", 5);
		showDigitalClock = pref.getBoolean("show_digital_clock", true);
		fullDateFormat = pref.getBoolean("full_date_format", false);
		showMonth = pref.getBoolean("show_month", true);
		showDayOfWeek = pref.getBoolean("show_day_of_week", true);
		showDate =  pref.getBoolean("show_date", true);
		showBattery = pref.getBoolean("show_battery", true);
		fontIndex = pref.getInt("font_index", 4);
        
		// This must run before the color_1, color_2 and color_dial reads, because their defaults
		// are the values this call leaves in the fields. colorBack has a fixed default instead.
		SetColor.applyPresetColors(0, this);
        
		color1 = pref.getInt("color_1", color1);
		color2 = pref.getInt("color_2", color2);
		
		colorDial = pref.getInt("color_dial", colorDial); 
		colorBack = pref.getInt("color_back", 0xFFC4E2FF); 
		textureIndex1 = pref.getInt("texture_index_1", 4);
		textureIndex2 = pref.getInt("texture_index_2", 3);
		textureIndexDial = pref.getInt("texture_index_dial", 0);
		ttsDoubleTap = pref.getBoolean("tts_double_tap", true);
		ttsHighSoundVolume = pref.getBoolean("tts_high_sound_volume", true);
		
		// Scale and offset
        if (clock) {
	        dialSize = pref.getInt("size", 97);
	        dialX = pref.getInt("dx", 0);
			dialY = pref.getInt("dy", 0);
        } else {
        	dialSize = 97;
        	dialX = 0;
			dialY = 0;
        }
        topmostOn = pref.getBoolean("topmost_on", false);
        topmostSize = pref.getInt("topmost_size", 64);
        topmostX = pref.getInt("topmost_x", -1);
        topmostY = pref.getInt("topmost_y", 0);
	}
		
	/**
	 * Scales the bitmap width (less 2 pixels) by dialSize percent.
	 * 
	 * @return The scaled size in pixels, always an odd number.
	 */
	public final int getScaledSize(Bitmap bitmap) {
		// For example, a 402-pixel-wide bitmap at dialSize 97 gives 400 * 97 / 100 = 388 by
		// integer division. That is even, so 387 is returned.
		int dim = (bitmap.getWidth() - 2) * dialSize / 100;
		// The size is forced to an odd number.
		if ((dim & 0x01) == 0) {
	        return dim - 1;
		}
        return dim;
	}
}
