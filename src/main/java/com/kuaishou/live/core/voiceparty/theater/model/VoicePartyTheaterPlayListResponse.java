package com.kuaishou.live.core.voiceparty.theater.model;

import com.kwai.framework.model.user.User;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;

import java.io.Serializable;
import java.util.List;

/**
 * The voice party theater's play list: the episodes queued to play, each with who added it and
 * whether it plays now (play status 2 playing, 3 played).
 */
public class VoicePartyTheaterPlayListResponse implements Serializable {

    public static class PlayListItem implements Serializable {
        public String mOrderId;
        public TheaterPhotoWithEpisode mVoicePartyTheaterPhotoWithEpisode;
        public User mAuthor;
        /** The author of the episode when known by name only. */
        public app.live.core.party.voice.theater.model.AcfunAuthorInfo mAcfunAuthorInfo;
        public int mPlayStatus;
    }

    public List<PlayListItem> mItems;
}
