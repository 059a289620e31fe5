package app.widget.bubble;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import kit.ui.popup.bubble.Bubble;

/**
 * The app's bubble: its text at an anchor view, moved by the offsets, shown for showDuration
 * (ms), with the bubble's id for its log and a listener of a tap on it.
 */
public class AppBubbleBuilder extends Bubble.Builder {
    /** Hears a tap on the bubble. */
    public interface OnBubbleClickListener {
        void onClick(Bubble bubble, View view);
    }

    public int bubbleId;
    public int xOffset;
    public int yOffset;
    public long showDuration;
    @Nullable
    public OnBubbleClickListener clickListener;

    public AppBubbleBuilder(Activity activity) {
        super(activity);
    }

    public AppBubbleBuilder setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
        return this;
    }
}
