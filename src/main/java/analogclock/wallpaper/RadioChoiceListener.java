/*
 * Dialog confirm handler for a texture choice. It takes the position of the checked button in the
 * radio group and stores it in the texture index chosen by index: 0 is the dial, 1 is
 * textureIndex1, 2 is textureIndex2, and other values store nothing. It then fades the clock and
 * refreshes the previews.
 */
package analogclock.wallpaper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import style_7.brandanalogclock_7.SetTexture;

public final class RadioChoiceListener implements DialogInterface.OnClickListener {
    public final int index;
    public final RadioGroup radioGroup;
    public final SetTexture activity;

    public RadioChoiceListener(SetTexture setTexture, RadioGroup radioGroup, int index) {
        this.activity = setTexture;
        this.radioGroup = radioGroup;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RadioGroup radioGroup = this.radioGroup;
        // With no button checked the id is -1, no view is found, and indexOfChild returns -1,
        // which is then stored as the index.
        View findViewById = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        SetTexture setTexture = this.activity;
        int index = this.index;
        if (index == 0) {
            setTexture.clockView.clockSettings.textureIndexDial = radioGroup.indexOfChild(findViewById);
        } else if (index != 1) {
            if (index == 2) {
                setTexture.clockView.clockSettings.textureIndex2 = radioGroup.indexOfChild(findViewById);
            }
        } else {
            setTexture.clockView.clockSettings.textureIndex1 = radioGroup.indexOfChild(findViewById);
        }
        // Runs for every index, including those that stored nothing.
        setTexture.fadeOut();
        setTexture.applyTexturePreviews();
    }
}
