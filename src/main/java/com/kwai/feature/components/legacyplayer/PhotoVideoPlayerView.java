package com.kwai.feature.components.legacyplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerHolder;

/**
 * A feed card's video: it plays the bound feed's video in a box of the feed's aspect ratio and
 * tells its listener when the player is made, starts, ends or is released.
 */
public class PhotoVideoPlayerView extends FrameLayout {
    /** Told of the card player's life. */
    public interface PlayControlListener {
        void onInitPlayer();

        void onReleasePlayer();

        void onPlayStart();

        void onPlayEnd();
    }

    private PlayerHolder holder;
    private PlayControlListener listener;
    private float ratio;
    private boolean scaleCoverEnabled = true;
    private boolean progressEnabled = true;
    private boolean lyricExpanded;

    public PhotoVideoPlayerView(Context context) {
        super(context);
    }

    public PhotoVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height over width of the video box; 0 keeps the view's own size. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScaleCoverEnable(boolean enabled) {
        scaleCoverEnabled = enabled;
    }

    public void setProgressEnable(boolean enabled) {
        progressEnabled = enabled;
    }

    public void setPlayControlListener(PlayControlListener listener) {
        this.listener = listener;
    }

    /** Makes a player for the feed's video and starts it once prepared. */
    public void bindFeed(BaseFeed feed, Object source) {
        release();
        holder = new PlayerHolder(new QPhoto(feed));
        KwaiMediaPlayer player = holder.getPlayer();
        player.addOnPreparedListener(prepared -> {
            prepared.start();
            if (listener != null) {
                listener.onPlayStart();
            }
        });
        player.addOnCompletionListener(completed -> {
            if (listener != null) {
                listener.onPlayEnd();
            }
        });
        if (listener != null) {
            listener.onInitPlayer();
        }
    }

    public KwaiMediaPlayer getPlayer() {
        return holder != null ? holder.getPlayer() : null;
    }

    public void release() {
        if (holder != null) {
            holder.release();
            holder = null;
            if (listener != null) {
                listener.onReleasePlayer();
            }
        }
    }

    public void onLyricExpanded() {
        lyricExpanded = true;
    }

    public void onLyricCollapsed() {
        lyricExpanded = false;
    }

    public boolean isLyricExpanded() {
        return lyricExpanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
