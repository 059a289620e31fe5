package app.ui.popup.bubble;

import android.view.View;

import kit.ui.popup.bubble.Bubble;
import app.widget.bubble.AppBubbleBuilder;

/**
 * Shows an app bubble from its builder: placed below its anchor (moved by the offsets), gone after
 * its duration, a tap on it told to its click listener.
 */
public final class BubbleUtils {
    private BubbleUtils() {
    }

    public static Bubble show(AppBubbleBuilder builder) {
        builder.offset = builder.yOffset;
        if (builder.showDuration > 0) {
            builder.durationMs = builder.showDuration;
        }
        Bubble bubble = builder.build();
        bubble.show();
        View content = bubble.mContentView;
        if (content != null) {
            content.setTranslationX(builder.xOffset);
            if (builder.clickListener != null) {
                content.setOnClickListener(view -> builder.clickListener.onClick(bubble, view));
            }
        }
        return bubble;
    }
}
