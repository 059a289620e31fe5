package com.yxcorp.gifshow.music.utils;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.music.Music;

import app.core.utility.Logger;
import app.fragment.FollowSelectListener;

/**
 * Plays the songs of a song list one at a time, as the list's play buttons ask (a song's preview;
 * there is no audio device here, so it keeps which song plays and for which list).
 */
public class CloudMusicHelper {
    public Music playing;
    public int playingPosition = -1;
    public FollowSelectListener listener;
    public Fragment owner;
    public boolean released;

    public void setListener(FollowSelectListener listener) {
        this.listener = listener;
    }

    public void attach(Fragment owner) {
        this.owner = owner;
    }

    /** Plays the song at the list's position; the song playing already stops instead. */
    public void toggle(int position, Music music) {
        if (playing != null && position == playingPosition) {
            stop();
            return;
        }
        playing = music;
        playingPosition = position;
        Logger.info("CloudMusicHelper", "play " + (music == null ? null : music.mId));
    }

    public boolean isPlaying(int position) {
        return playing != null && position == playingPosition;
    }

    public void stop() {
        playing = null;
        playingPosition = -1;
    }

    /** Stops and forgets what played. */
    public void reset() {
        stop();
    }

    public void release() {
        stop();
        released = true;
        listener = null;
        owner = null;
    }
}
