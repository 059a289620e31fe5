package app.detail.swipe;

import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

/**
 * The left swipe of a tube or music station page: the same movement as the swipe to the
 * author's profile feed.
 */
public class TubeSwipeMovement extends SwipeToProfileFeedMovement {
}
