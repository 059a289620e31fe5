package util.outline;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import app.core.utility.Logger;
import app.post.ResourceHelper;

/** Small text and animation helpers of the comments panel. */
public final class OutlineHelper {
    private OutlineHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The builder's text followed by text and end. */
    public static String appendAll(StringBuilder builder, String text, String end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the string resource and the suffix. */
    public static void appendResString(int resId, StringBuilder builder, String suffix) {
        builder.append(ResourceHelper.getString(resId));
        builder.append(suffix);
    }

    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Logger.info(tag, builder.toString());
    }

    public static void logFlag(String message, boolean flag, String tag) {
        Logger.info(tag, message + flag);
    }

    /** The panel's animations ease out. */
    public static void setupAnimator(ValueAnimator animator) {
        animator.setInterpolator(new DecelerateInterpolator());
    }
}
