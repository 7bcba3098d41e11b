/*
 * Static helpers for the home-screen widget: loading the background bitmap, picking a store link
 * prefix, and refreshing the widgets and their preview. decodeBackground reads either the app's
 * own back.png or a content URI. On I/O errors or when memory runs out it returns null instead of
 * throwing. updateWidgets sends the update broadcast to AppWidgetProviderMy, then always rebuilds
 * the picker preview through updateWidgetPreview, which uses
 * AppWidgetProviderMy.createWidgetViews.
 */
package analogclock.wallpaper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import style_7.brandanalogclock_7.AppWidgetProviderMy;
import style_7.brandanalogclock_7.R;

public abstract class WidgetUtils {
    public static Bitmap decodeBackground(Context context, String uri) {
        Bitmap bitmap = null;
        // A null uri means the private back.png, decoded at full size; if the file is missing, the
        // result is null.
        if (uri == null) {
            File file = new File(context.getFilesDir(), "back.png");
            if (file.exists()) {
                InputStream stream;
                try {
                    // Opening fails with FileNotFoundException, an IOException, if the file
                    // disappears after the exists check.
                    stream = new FileInputStream(file);
                } catch (IOException e) {
                    return null;
                }
                try (stream) {
                    // Decode errors leave bitmap null; try-with-resources closes the stream either
                    // way.
                    bitmap = BitmapFactory.decodeStream(stream, null, null);
                } catch (OutOfMemoryError | IOException e) {
                }
                return bitmap;
            }
        } else if (uri.length() > 0) {
            BitmapFactory.Options options;
            InputStream stream;
            try {
                Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                options = new BitmapFactory.Options();
                int sampleSize = 1;
                // The first pass reads only the image bounds, filling outWidth and outHeight
                // without allocating pixels.
                options.inJustDecodeBounds = true;
                InputStream boundsStream = context.getContentResolver().openInputStream(Uri.parse(uri));
                if (boundsStream == null) {
                    throw new IOException();
                }
                BitmapFactory.decodeStream(boundsStream, null, options);
                // Double the sample size until the image is at most twice the screen size
                while (point.x * 2 < options.outWidth / sampleSize || point.y * 2 < options.outHeight / sampleSize) {
                    sampleSize *= 2;
                }
                // The bounds pass used up the stream, so a second stream is opened for the real
                // decode.
                boundsStream.close();
                stream = context.getContentResolver().openInputStream(Uri.parse(uri));
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
            } catch (OutOfMemoryError | IOException e) {
                return null;
            }
            // If the decode stream is null, the result is null.
            if (stream != null) {
                try (stream) {
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                } catch (OutOfMemoryError | IOException e) {
                }
            }
            return bitmap;
        }
        return null;
    }

    public static String getStoreUrl(Context context) {
        // market_kind values 1, 2 and 3 select three store-specific scheme prefixes, and any other
        // value uses the https details-page prefix. Each prefix ends ready for an app identifier
        // to follow.
        int integer = context.getResources().getInteger(R.integer.market_kind);
        return integer != 1 ? integer != 2 ? integer != 3 ? "https://play.google.com/store/apps/details?id=" : "rustore://apps.rustore.ru/app/" : "appmarket://details?id=" : "samsungapps://ProductDetail/";
    }

    public static void updateWidgetPreview(Context context, boolean onlyIfMissing) {
        // getWidgetPreview and setWidgetPreview exist only from API 35; on older versions this
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context.getPackageName(), AppWidgetProviderMy.class.getName());
            // With onlyIfMissing set, an existing home-screen preview is kept and nothing is
            // built.
            if (onlyIfMissing && appWidgetManager.getWidgetPreview(componentName, null, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN) != null) {
                return;
            }
            // The preview is built as widget id 0, at the widget_preview_size dimension.
            RemoteViews views = AppWidgetProviderMy.createWidgetViews(context, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.widget_preview_size));
            try {
                appWidgetManager.setWidgetPreview(componentName, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN, views);
            } catch (IllegalArgumentException unused) {
            }
        }
    }

    public static void updateWidgets(Context context, int widgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context.getPackageName(), AppWidgetProviderMy.class.getName());
        // A widgetId of 0 means every placed widget of this provider; any other value updates only
        // that widget. Example: with widgets 5 and 7 placed, updateWidgets(ctx, 0) sends ids {5,
        // 7}.
        int[] appWidgetIds = widgetId == 0 ? appWidgetManager.getAppWidgetIds(componentName) : new int[]{widgetId};
        // The intent is explicit, so only AppWidgetProviderMy receives the update.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, AppWidgetProviderMy.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
        updateWidgetPreview(context, false);
    }
}
