package app.detail.slideplay;

import java.io.Serializable;

/**
 * What a detail page's param tells of where its photo comes from: its source, its index as logged
 * and the slide-play list it slides through. Every PhotoDetailParam is one.
 */
public class DetailParamHolder implements Serializable {
    public int mSource;
    public int mPhotoIndexByLog;
    /** The id of the slide-play data source (SlidePlayDataSource) the page slides through. */
    public String mSlidePlayId;
}
