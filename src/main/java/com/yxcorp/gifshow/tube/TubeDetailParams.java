package com.yxcorp.gifshow.tube;

import org.parceler.Parcel;

/**
 * What a tube (series) detail page was opened with: the episode photo and where its viewer last
 * left it.
 */
@Parcel
public class TubeDetailParams {
    public String photoId;
    /** Position (ms) the viewer last saw this episode at; 0 plays from the start. */
    public long lastSeenPos;

    public String getPhotoId() {
        return photoId;
    }

    public long getLastSeenPos() {
        return lastSeenPos;
    }
}
