package app.live.core.party.voice.theater.model;

import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;

/**
 * One episode of a theater series: the photo that plays it and what it is called.
 */
public class TheaterPhotoWithEpisode implements Serializable {

    public static class EpisodePhoto implements Serializable {
        public CDNUrl[] mEpisodeCoverThumbnailUrls;
        /** The episode's video. */
        public CDNUrl[] mEpisodePlayUrls;
    }

    public static class EpisodeInfo implements Serializable {
        public String mTubeName;
        public String mEpisodeName;
        public int mType;
    }

    public EpisodePhoto mVoicePartyTheaterEpisodePhoto;
    public EpisodeInfo mVoicePartyTheaterEpisodeInfo;
}
