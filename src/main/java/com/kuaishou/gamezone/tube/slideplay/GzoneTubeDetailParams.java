package com.kuaishou.gamezone.tube.slideplay;

import org.parceler.Parcel;

/** What the game zone's tube page was opened on: the program, its episode and where it came from. */
@Parcel
public class GzoneTubeDetailParams {
    public String mProgramId;
    public long mEpisodeNumber;
    public String mUtmSource;
    /** Whether the tube is one of the video (rather than program) kind. */
    public boolean mTubeVideoModel;

    public boolean isTubeVideoModel() {
        return mTubeVideoModel;
    }
}
