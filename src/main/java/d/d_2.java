package d;

/** Picker default tab; a = the photos tab (MediaStore.PICK_IMAGES_TAB_IMAGES). */
public final class d_2 {
    public static final d_2 a = new d_2(1);
    public final int tab;

    public d_2(int tab) {
        this.tab = tab;
    }
}
