package app.utility;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme's own window flags: dark status bar icons.
 */
public class FlymeUtils {
    /** Sets Flyme's dark-icon flag on the window; false on other systems, which lack the flag. */
    public static boolean setStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            flags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = flags.getInt(params);
            flags.setInt(params, dark ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(params);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
