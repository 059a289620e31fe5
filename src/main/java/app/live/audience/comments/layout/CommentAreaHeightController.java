package app.live.audience.comments.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import com.smile.gifmaker.R;

import app.live.core.client.base.context.LiveContext;

/**
 * The height of the room's comment area: between the room's top views and its bottom bar, given
 * the video's height; the height is kept in commentHeight and laid out on the area.
 */
public class CommentAreaHeightController {
    public final LiveContext liveContext;
    public final View anchorView;
    public final View commentContainer;
    public final View topView;
    public final View bottomView;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public float bottomLimit;
    public float topOffset;
    public int commentHeight;
    public int measuredHeight;

    public CommentAreaHeightController(View rootView, LiveContext liveContext) {
        this.liveContext = liveContext;
        this.anchorView = rootView;
        this.commentContainer = rootView.findViewById(R.id.live_comments);
        this.topView = rootView.findViewById(R.id.audience_top_share_user_view);
        this.bottomView = rootView.findViewById(R.id.live_bottom_bar);
    }

    public void detachLayoutListener() {
        if (globalLayoutListener != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
    }

    /** An audio stream's comments take the room's height under its top views; a voice room's half of it. */
    public void layoutForAudio(boolean voiceRoom) {
        int height = anchorView.getHeight() - topView.getBottom() - bottomView.getHeight();
        commentContainer.getLayoutParams().height = Math.max(voiceRoom ? height / 2 : height, 0);
        commentHeight = commentContainer.getLayoutParams().height;
        applyLayout();
        notifyHeightChanged();
    }

    public void collapse() {
        commentContainer.getLayoutParams().height = 0;
        commentHeight = 0;
        applyLayout();
    }

    public void applyLayout() {
        commentContainer.requestLayout();
    }

    public void notifyHeightChanged() {
        measuredHeight = commentHeight;
    }
}
