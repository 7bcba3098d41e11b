/*
 * Builds the launch Intent for an image pick from a PickImageRequest and turns the activity's
 * answer into a single Uri, choosing the picker by API level.
 */
package app.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.parcel.PickImageRequest;

/** Pick-image contract: the system photo picker (document picker before API 33); result Uri or null. */
public final class PickImageContract extends ResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // input must be a PickImageRequest; anything else fails the cast with a
        // ClassCastException.
        PickImageRequest request = (PickImageRequest) input;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType(request.mediaType != null ? request.mediaType.mimeType : "*/*");
        // The launch-tab extra is added only on API 35 and up, and only when a tab was chosen.
        if (request.tab != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, request.tab.value);
        }
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        // When the result has no data Uri, the first ClipData item stands in; with neither, the
        // result is null.
        if (uri == null && intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
            uri = intent.getClipData().getItemAt(0).getUri();
        }
        return uri;
    }
}
