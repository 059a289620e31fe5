package app.post.swipe;

import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

/** A detail screen's own swipe to its author's profile feed. */
public class SwipeProfileController extends SwipeToProfileFeedMovement {
}
