package com.yxcorp.gifshow.camera.bubble;

import android.view.View;

import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.main.core.camera.bubble.RecordBubbleType;
import app.popup.BasePopup;

/**
 * A guide bubble of the record page: its text by an anchor view, for a while.
 */
public class RecordBubble {

    /** Told when the bubble is shown. */
    public interface ShowListener {
        void onShow(BasePopup param);
    }

    /** Told when the bubble goes away. */
    public interface Callback {
        void onDismissed(RecordBubble bubble);
    }

    /** Binds the bubble's own view (layoutRes) when it shows. */
    public interface ViewAdapter {
        void bind(android.view.View view, Object bubble);
    }

    /** Whether the bubble may show now. */
    public interface ShowPredicate {
        boolean canShow();
    }

    public final RecordBubbleType type;
    /** The bubble's text when it is not a resource. */
    public String message;
    public ViewAdapter viewAdapter;
    public ShowPredicate showPredicate;
    public View anchorView;
    public BubblePosition position = BubblePosition.TOP;
    public int layoutRes;
    public int textRes;
    public long duration = 3000L;
    public Callback callback;
    public View.OnClickListener clickListener;
    public ShowListener showListener;
    /** Told when the bubble goes. */
    public Callback dismissListener;

    public RecordBubble(RecordBubbleType type) {
        this.type = type;
    }

    public void setMessage(int textRes) {
        this.textRes = textRes;
    }

    public void setText(int textRes) {
        this.textRes = textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }
}
