package app.detail;

import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

/** The state the pages of one slide detail host share: play flags, log page and the profile swipe. */
public class DetailPageState extends GlobalPlayParams {
    public final SwipeToProfileFeedMovement swipeToProfileMovement = new SwipeToProfileFeedMovement();

    @Override
    public void clear() {
        super.clear();
        swipeToProfileMovement.restore();
    }
}
