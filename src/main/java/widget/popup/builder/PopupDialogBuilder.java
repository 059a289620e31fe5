/*
 * Extends the dialog builder with its own optional fields. At build time each one overrides the
 * matching base field only when set, then the base build runs.
 */
package widget.popup.builder;

import android.app.Activity;

import java.util.ArrayList;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.popup.PopupInterface;

/**
 * A PopupDialog builder of a list of items, whose listeners and view factory go by these names.
 */
public class PopupDialogBuilder extends PopupDialog.Builder {
    public ButtonListener positiveSelectListener;
    public ButtonListener negativeSelectListener;
    public Boolean cancelOnTouchOutside;
    public PopupInterface.OnViewStateCallback viewFactory;

    /**
     * Starts with an empty item list, so items can be added before build.
     */
    public PopupDialogBuilder(Activity activity) {
        super(activity);
        items = new ArrayList<>();
    }

    @Override
    public PopupDialog build() {
        if (positiveSelectListener != null) {
            positiveListener = positiveSelectListener;
        }
        if (negativeSelectListener != null) {
            negativeListener = negativeSelectListener;
        }
        // A Boolean rather than a boolean, so null means keep the base's touch-outside setting.
        if (cancelOnTouchOutside != null) {
            canceledOnTouchOutside = cancelOnTouchOutside;
        }
        if (viewFactory != null) {
            contentLayout = viewFactory;
        }
        return super.build();
    }
}
