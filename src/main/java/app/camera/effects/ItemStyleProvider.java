package app.camera.effects;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Display style for an item: icon, title resources and priority.
 */
public interface ItemStyleProvider {
    @DrawableRes
    int getIconRes();

    @StringRes
    int getTitleRes();

    int getPriority();
}
