package app.post;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Checks and requests the app's runtime permissions (through RxPermissions).
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Observable<Permission> requestPermission(Activity activity, String permission) {
        return requestWith(new RxPermissions(activity), activity, permission, false);
    }

    public static Observable<Permission> request(Activity activity, String permission) {
        return requestWith(new RxPermissions(activity), activity, permission, false);
    }

    /** Requests each permission in turn. */
    public static Observable<Permission> request(Activity activity, String[] permissions) {
        return Observable.fromArray(permissions).concatMap(permission -> request(activity, permission));
    }

    /** Requests the permission through the given RxPermissions; once granted it is not asked again. */
    public static Observable<Permission> requestWith(RxPermissions permissions, Activity activity,
            String permission, boolean showRationale) {
        if (hasPermission(activity, permission)) {
            return Observable.just(new Permission(permission, true));
        }
        return permissions.requestEach(permission);
    }

    /** Whether all the permissions are granted once asked. */
    public static Observable<Boolean> requestPermissions(Activity activity, String[] permissions) {
        return new RxPermissions(activity).request(permissions);
    }
}
