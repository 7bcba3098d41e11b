/*
 * Background image screen. It previews a bitmap decoded from the settings' label over colorBack.
 * Select opens an image-only picker whose result goes to BackgroundBinder. Reset clears both the
 * label and the bitmap. OK shows a non-cancelable progress dialog and runs ImageSaveTask on a new
 * thread, which receives that dialog.
 */
package style_7.brandanalogclock_7;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import analogclock.wallpaper.ClockActivity;
import analogclock.wallpaper.WidgetUtils;

import app.parcel.PickImageRequest;

import app.result.MediaType;
import app.result.PickImageContract;

import app.evsanix.background.BackgroundBinder;

import handlers.ImageSaveTask;

import app.ui.callbacks.ActivityUtils;

public class SetImage extends ClockActivity {

    /**
     * When null, the preview shows only the background color.
     */
    public Bitmap selectedBitmap = null;

    public c.ResultLauncher pickImageLauncher;

    public final void refreshPreview() {
        ImageView iv_back = this.findViewById(R.id.iv_back);
        iv_back.setImageBitmap(this.selectedBitmap);
        iv_back.setBackgroundColor(this.clockView.clockSettings.colorBack);
        iv_back.invalidate();
    }

    public final void onCreate(Bundle bundle) {
        this.setContentView(R.layout.set_image);
        super.onCreate(bundle);
        this.selectedBitmap = WidgetUtils.decodeBackground(this, this.clockView.clockSettings.label);
        this.refreshPreview();
        // Registered once during creation; the select button reuses this launcher.
        this.pickImageLauncher = this.registerForActivityResult(new PickImageContract(),
                new BackgroundBinder(20, this));
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.reset:
                // Empty label means no background image. The bitmap is recycled and the field
                // cleared, so refreshPreview never draws a recycled bitmap.
                this.clockView.clockSettings.label = "";
                Bitmap selectedBitmap = this.selectedBitmap;
                if (selectedBitmap != null) {
                    selectedBitmap.recycle();
                    this.selectedBitmap = null;
                }

                this.refreshPreview();
                break;

            case R.id.select:
                PickImageRequest request = new PickImageRequest();
                // Restricts the picker to images and opens it on the images tab.
                request.mediaType = MediaType.IMAGE_ONLY;
                request.tab = d.PickerTab.IMAGES;
                this.pickImageLauncher.launch(request);
                break;

            case R.id.ok:
                // A null label skips saving. An empty label, as set by reset, still goes through
                // the save.
                if (clockView.clockSettings.label == null) {
                    break;
                }

                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.saving));
                    dialog.setCancelable(false);
                    dialog.show();

                // Called before the save thread starts.
                ActivityUtils.onSettingsApplied(this);

                // Saving runs off the main thread while the dialog is shown
                ImageSaveTask task = new ImageSaveTask(this, 20, dialog);
                new Thread(task).start();
                break;

            default:
        }
    }

}
