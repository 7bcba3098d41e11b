package app.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.r_2;

import app.parcel.n_2;

/** Pick-image contract: the system photo picker (document picker before API 33); result Uri or null. */
public final class f_2 extends ResultContract {
    @Override
    public final Intent createIntent(r_2 context, Object input) {
        Object option = ((n_2) input).a;
        Intent intent;
        if (Build.VERSION.SDK_INT >= 33) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType(option instanceof c_2 ? ((c_2) option).mimeType : "image/*");
        if (option instanceof d.d_2 && Build.VERSION.SDK_INT >= 35) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, ((d.d_2) option).tab);
        }
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null && intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
            uri = intent.getClipData().getItemAt(0).getUri();
        }
        return uri;
    }
}
