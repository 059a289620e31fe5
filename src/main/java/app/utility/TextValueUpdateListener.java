/*
 * Each animation frame passes its animated value, truncated to a long, through the provider and
 * into the text view.
 */
package app.utility;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Shows each value of a counting animation in the text view.
 */
public class TextValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final ValueTextProvider provider;

    public TextValueUpdateListener(TextView textView, ValueTextProvider provider) {
        this.textView = textView;
        this.provider = provider;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values (ofFloat), or the cast throws; longValue truncates
        // toward zero, so 99.9 shows as 99.
        textView.setText(provider.getText(((Float) animation.getAnimatedValue()).longValue()));
    }
}
