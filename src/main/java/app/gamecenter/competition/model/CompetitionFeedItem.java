package app.gamecenter.competition.model;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * One video of a competition page's list.
 */
public class CompetitionFeedItem {
    public QPhoto mPhoto;

    public CompetitionFeedItem(QPhoto photo) {
        mPhoto = photo;
    }
}
