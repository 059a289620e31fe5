package com.yxcorp.gifshow.detail.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The follow button of a photo's page: it reads "Follow" while the author is not followed, and
 * "Following" once the predictor says the author is.
 */
public class FollowView extends TextView {
    /** Says whether the author is followed now. */
    public interface FollowPredict {
        boolean isFollowed();
    }

    private FollowPredict followPredict;
    private boolean followed;

    public FollowView(Context context) {
        super(context);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowPredict(FollowPredict predict) {
        followPredict = predict;
    }

    public boolean isFollowed() {
        return followed;
    }

    /** Shows the predicted state; an animated change fades the new label in. */
    public void updateFollowState(boolean animate) {
        followed = followPredict != null && followPredict.isFollowed();
        setText(followed ? R.string.media_following : R.string.media_follow);
        setSelected(followed);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }
}
