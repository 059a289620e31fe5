/*
 * Draws the collect star. setFavoriteState marks the view selected and sets it fully opaque, or
 * 60% opaque when not collected. The play methods set the state first, then run a short pop that
 * scales the star from 80% back to full size over 200 ms.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The collect button's star: filled while the face is collected, popping when it changes.
 */
public class CollectAnimationView extends ImageView {
    public boolean favoriteState;
    /**
     * Stored by initState; nothing shown here reads it.
     */
    public int style;

    public CollectAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initState(int style, boolean favorite) {
        this.style = style;
        setFavoriteState(favorite);
    }

    public void setFavoriteState(boolean favorite) {
        favoriteState = favorite;
        // Selection drives the drawable's selected state, so a state-list image can switch between
        // filled and empty.
        setSelected(favorite);
        setAlpha(favorite ? 1f : 0.6f);
    }

    public void playCollectAnimation() {
        setFavoriteState(true);
        pop();
    }

    public void playCancelCollectAnimation() {
        setFavoriteState(false);
        pop();
    }

    /**
     * Each pop restarts from 80% scale, so a tap during a running pop jumps back and starts over.
     */
    void pop() {
        setScaleX(0.8f);
        setScaleY(0.8f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
