/*
 * Turns dp into whole pixels by the display density, rounding half up: 10dp at density 2.75 gives
 * 28.
 */
package app.live.audience.comments.render;

import android.content.Context;

/**
 * Sizes of the comment lines.
 */
public class CommentLayoutHelper {
    public int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
