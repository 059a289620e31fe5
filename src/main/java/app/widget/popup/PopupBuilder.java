/*
 * Collects a popup's app-side settings in public fields and copies them into the base builder's
 * fields when built. setPopupType stores the type as a number and as its decimal string. build
 * picks the view callback and, when dimming is on, sets a half-transparent black background before
 * the base builder builds. Set all fields before calling build.
 */
package app.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.List;

import app.dialog.core.PopupTypes;
import app.popup.BasePopup;
import app.popup.PopupInterface;
import app.widget.bubble.PopupPriority;

/**
 * Builds a popup of the app's own view (viewCreator, or contentViewFactory), with its type,
 * priority, style, margins and whether it dims what is behind it.
 */
public class PopupBuilder extends BasePopup.Builder {
    public int popupTypeId;
    public PopupPriority popupPriority = PopupPriority.DEFAULT;
    public PopupStyle popupStyle = PopupStyle.DEFAULT;
    public PopupTypes.ExcludeType excludeType = PopupTypes.ExcludeType.NOT_AGAINST;
    public String pageUri;
    public boolean showDimBackground;
    public PopupInterface.OnViewStateCallback viewCreator;
    public PopupInterface.OnViewStateCallback contentViewFactory;
    public final List<Object> interceptors = new ArrayList<>();
    public int leftMarginRes;
    public int rightMarginRes;
    public int topMargin;
    public int bottomMargin;

    public PopupBuilder(Activity activity) {
        super(activity);
    }

    public PopupBuilder setPopupType(int type) {
        popupTypeId = type;
        // Also kept as text for the base builder, e.g. type 7 becomes popupType "7".
        popupType = String.valueOf(type);
        return this;
    }

    @Override
    public BasePopup build() {
        // A callback set directly on the base builder wins; otherwise viewCreator is preferred
        // over contentViewFactory, and both may be null.
        if (viewStateCallback == null) {
            viewStateCallback = viewCreator != null ? viewCreator : contentViewFactory;
        }
        if (showDimBackground) {
            background = new ColorDrawable(0x80000000);
        }
        return super.build();
    }
}
