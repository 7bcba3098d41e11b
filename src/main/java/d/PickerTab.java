package d;

/** Picker default tab: IMAGES = the photos tab (MediaStore.PICK_IMAGES_TAB_IMAGES). */
public final class PickerTab {
    public static final PickerTab IMAGES = new PickerTab(1);
    public final int value;

    public PickerTab(int value) {
        this.value = value;
    }
}
