package app.camera.effects;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * Display style for an item: icon, title resources and priority.
 */
public interface ItemStyleProvider {
    @DrawableRes
    default int getIconRes() {
        return 0;
    }

    @StringRes
    default int getTitleRes() {
        return 0;
    }

    /** The layout of the item's button, 0 for the default one. */
    @LayoutRes
    default int getLayoutRes() {
        return 0;
    }

    default int getPriority() {
        return 0;
    }
}
