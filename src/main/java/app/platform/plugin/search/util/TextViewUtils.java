package app.platform.plugin.search.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.core.search.result.data.kbox.feed.TextInfo;

/**
 * Texts of the search pages: the hint shown while there is one, a card's texts in their colour.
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

    /** Shows the hint in its view (and the view), with the button beside it. */
    public static void showHint(TextView hintView, View button, String hint) {
        hintView.setText(hint);
        hintView.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    /** Shows the text; an empty text leaves the view empty. */
    public static void setText(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /** The page's view takes the colour as its background. */
    public static void applyBackground(Fragment fragment, int color) {
        if (fragment.getView() != null) {
            fragment.getView().setBackgroundColor(color);
        }
    }

    public static void applyColor(Fragment fragment, int color) {
        applyBackground(fragment, color);
    }

    /** Nothing is kept between the texts these helpers show. */
    public static void init() {
    }

    /** Shows the text, or hides the view when there is none. */
    public static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows the text in the colour (a colour resource); no text leaves the view as it is. */
    public static void setTextWithColor(TextView view, TextInfo text, int colorRes) {
        if (text == null || TextUtils.isEmpty(text.mText)) {
            return;
        }
        view.setText(text.mText);
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
