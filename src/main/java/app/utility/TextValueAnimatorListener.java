/*
 * Ends a counting animation by setting the view's text from the provider's text for the stored end
 * value. Android calls onAnimationEnd after a cancel too, so this covers both endings.
 */
package app.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Shows the exact end value when a counting animation ends or is cancelled.
 */
public class TextValueAnimatorListener extends AnimatorListenerAdapter {
    public final TextView textView;
    public final ValueTextProvider provider;
    public final long endValue;

    public TextValueAnimatorListener(TextView textView, ValueTextProvider provider, long endValue) {
        this.textView = textView;
        this.provider = provider;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The update listener truncates the final frame's value, so this sets the exact end value
        // last.
        textView.setText(provider.getText(endValue));
    }
}
