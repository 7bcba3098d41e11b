package handlers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import analogclock.wallpaper.WidgetUtils;
import style_7.brandanalogclock_7.SetImage;

/**
 * Kind 20 (run on a worker thread) stores SetImage's chosen background as files/back.png, or
 * deletes it after a reset or when the chosen file is no readable picture, and bumps
 * "image_update"; any other kind (on the UI thread) closes the dialog and the screen.
 */
public final class ImageSaveTask implements Runnable {
    public final SetImage activity;
    public final int kind;
    public final ProgressDialog dialog;

    public ImageSaveTask(SetImage activity, int kind, ProgressDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 20:
                SetImage activity = this.activity;
                String label = activity.clockView.clockSettings.label;
                File file = new File(activity.getFilesDir(), "back.png");
                if (label.length() == 0) {
                    file.delete();
                } else {
                    Bitmap bitmap = activity.selectedBitmap;
                    if (bitmap == null) {
                        bitmap = WidgetUtils.decodeBackground(activity, label);
                    }
                    if (bitmap != null) {
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        file.delete();
                    }
                }
                // A new value makes the listeners of "image_update" reload the background.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("image_update", System.currentTimeMillis()).apply();
                activity.runOnUiThread(new ImageSaveTask(activity, 21, this.dialog));
                return;
            default:
                this.dialog.dismiss();
                this.activity.finish();
        }
    }
}
