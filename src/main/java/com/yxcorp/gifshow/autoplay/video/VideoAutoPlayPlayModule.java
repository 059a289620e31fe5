package com.yxcorp.gifshow.autoplay.video;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerHolder;

/**
 * The player of a video card that plays in a feed: reload makes a new player for the photo at the
 * chosen clarity, starting where the old one was.
 */
public class VideoAutoPlayPlayModule {
    public final QPhoto photo;
    public KwaiMediaPlayer player;
    public long resumePosition;
    public int clarity;
    private final PlayerHolder holder;

    public VideoAutoPlayPlayModule(QPhoto photo) {
        this.photo = photo;
        this.holder = new PlayerHolder(photo);
        this.player = holder.getPlayer();
    }

    public void reload() {
        holder.clarity = clarity;
        holder.releasePlayer();
        holder.reload(photo);
        player = holder.getPlayer();
        long position = resumePosition;
        if (position > 0 && player != null) {
            player.addOnPreparedListener(prepared -> prepared.seekTo(position));
        }
    }

    public void release() {
        holder.release();
    }
}
