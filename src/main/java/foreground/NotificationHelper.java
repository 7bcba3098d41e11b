package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** API 34 foreground start; the type matches the manifest's foregroundServiceType. */
public final class NotificationHelper {
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
