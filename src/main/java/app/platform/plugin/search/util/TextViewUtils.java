package app.platform.plugin.search.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Texts of the search pages: the hint shown while there is one.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Shows the hint in its view, or hides the hint's container when there is none. */
    public static void bindHint(TextView hintView, View container, String hint) {
        if (TextUtils.isEmpty(hint)) {
            container.setVisibility(View.GONE);
            return;
        }
        hintView.setText(hint);
        container.setVisibility(View.VISIBLE);
    }

    /** Shows the text, or hides the view when there is none. */
    public static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
