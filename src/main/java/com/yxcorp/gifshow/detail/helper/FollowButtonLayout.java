package com.yxcorp.gifshow.detail.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.arch.core.util.Function;

/**
 * A photo page's follow button: a layout around its FollowView. It stays hidden while the author is
 * followed, and while its predicate holds it back; a follow tap may tell of itself in a toast.
 */
public class FollowButtonLayout extends LinearLayout {
    private Function<Void, Boolean> followPredict;
    private boolean canShowToast;

    public FollowButtonLayout(Context context) {
        super(context);
    }

    public FollowButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While the predicate answers true, the button waits to be shown. */
    public void setFollowPredict(Function<Void, Boolean> predict) {
        followPredict = predict;
    }

    public boolean isHeldBack() {
        return followPredict != null && followPredict.apply(null);
    }

    public void show(boolean animate) {
        setVisibility(View.VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }

    public void hide(boolean animate) {
        setVisibility(View.GONE);
    }

    public void setCanShowToast(boolean canShowToast) {
        this.canShowToast = canShowToast;
    }

    public boolean canShowToast() {
        return canShowToast;
    }

    /** The label the button shows. */
    public CharSequence getText() {
        FollowView label = findFollowView();
        return label != null ? label.getText() : "";
    }

    private FollowView findFollowView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FollowView) {
                return (FollowView) getChildAt(i);
            }
        }
        return null;
    }
}
