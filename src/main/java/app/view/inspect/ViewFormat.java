package app.view.inspect;

import android.content.res.Resources;

import java.lang.reflect.Field;

/** The inspector's formats: sizes in dp, resources as "type/name", and fields found by type. */
public final class ViewFormat {
    private ViewFormat() {
    }

    public static float toDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static String formatDp(int px) {
        return toDp(px) + "dp";
    }

    /** "layout/photo_viewer_page" for a layout's id; "" for an id that names no resource. */
    public static String formatResId(int resId, Resources resources) {
        try {
            return resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** The value of the host's first field (its own, then its superclasses') that holds a type. */
    public static <T> T findFieldByType(Object host, Class<T> type) {
        for (Class<?> cls = host.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!type.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(host);
                    if (type.isInstance(value)) {
                        return type.cast(value);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a field the inspector can't read is passed over
                }
            }
        }
        return null;
    }
}
