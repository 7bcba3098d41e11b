package d;

import android.provider.MediaStore;

/** Picker default tab: IMAGES = the photos tab. */
public final class PickerTab {
    public static final PickerTab IMAGES = new PickerTab(MediaStore.PICK_IMAGES_TAB_IMAGES);
    public final int value;

    public PickerTab(int value) {
        this.value = value;
    }
}
