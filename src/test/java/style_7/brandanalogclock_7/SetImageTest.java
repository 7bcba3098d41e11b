/*
 * Drives the background picture screen with native graphics, so PNG files really decode into
 * bitmaps. Each test writes its input files, clicks the screen's buttons, feeds a picker result
 * back through the shadow activity, then saves. Saving finishes off the main thread, so
 * saveAndWait polls until the screen closes, idling the main looper between sleeps. Every test
 * checks the saved file at a fixed place in the files directory.
 */
package style_7.brandanalogclock_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import analogclock.wallpaper.InterstitialLoader;

/** SetImage: pick a picture, reset it, and save it as the background Main shows (decoded natively). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetImageTest {
    /**
     * The screen writes this file on save and removes it on reset or after an unreadable pick;
     * Main's background view shows it afterwards.
     */
    private final File back = new File(RuntimeEnvironment.getApplication().getFilesDir(), "back.png");

    @After
    public void resetStatics() {
        // Statics outlive a single test in the same process, so any ad loaded during one test is
        // dropped here.
        InterstitialLoader.interstitialAd = null;
    }

    private static void writePng(File file, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given width and 30 px high; tests tell pictures apart by width
            // only, and PNG ignores the quality argument.
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Presses OK and waits until the save thread has handed the close back to the main thread. */
    private static Dialog saveAndWait(SetImage activity) throws InterruptedException {
        activity.findViewById(R.id.ok).performClick();
        // The dialog must be up right after the click, so the save has not finished synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // At most 1000 rounds of 10 ms, about 10 s; idling after each sleep runs whatever the save
        // thread posted to the main looper, including the finish.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return dialog;
    }

    @Test
    public void pickedImageIsPreviewedSavedAndShownByMain() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePng(picked, 40);
        // Main is created first so it is alive during the save; its empty background view must
        // then be filled without recreating Main.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ImageView mainBack = main.findViewById(R.id.iv_back);
        assertNull(mainBack.getDrawable());

        SetImage activity = Robolectric.buildActivity(SetImage.class).setup().get();
        activity.findViewById(R.id.select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, 0));
        // A cancelled pick leaves the settings untouched, so label stays null.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.clockView.clockSettings.label);
        Uri uri = Uri.fromFile(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri.toString(), activity.clockView.clockSettings.label);
        ImageView preview = activity.findViewById(R.id.iv_back);
        // Width 40 matches the picked file, so the preview decoded that file.
        assertEquals(40, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        assertFalse(saveAndWait(activity).isShowing());
        assertTrue(back.exists());
        assertNotNull(mainBack.getDrawable());
    }

    @Test
    public void pickedFileThatIsNoPictureDropsTheSavedBackground() throws Exception {
        writePng(back, 50);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        java.nio.file.Files.writeString(picked.toPath(), "not a picture");
        SetImage activity = Robolectric.buildActivity(SetImage.class).setup().get();
        activity.findViewById(R.id.select).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // An undecodable pick leaves the preview with a drawable that holds no bitmap, not the old
        // picture.
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_back)).getDrawable()).getBitmap());

        saveAndWait(activity);
        // Saving an empty preview deletes the stored background.
        assertFalse(back.exists());
    }

    @Test
    public void resetDeletesTheSavedBackground() throws Exception {
        writePng(back, 50);
        SetImage activity = Robolectric.buildActivity(SetImage.class).setup().get();
        ImageView preview = activity.findViewById(R.id.iv_back);
        // On start the screen previews the stored 50 px background.
        assertEquals(50, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.reset).performClick();
        assertEquals("", activity.clockView.clockSettings.label);
        assertNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        saveAndWait(activity);
        assertFalse(back.exists());
        // Only the presence of the image_update key is checked, not its value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("image_update"));
    }
}
