package analogclock.wallpaper;

/** Marks an activity that receives ColorPickerDialog's colour (ColorDialogListener). */
public interface ColorHostActivity {
}
