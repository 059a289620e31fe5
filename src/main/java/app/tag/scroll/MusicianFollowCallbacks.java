package app.tag.scroll;

import com.yxcorp.plugin.tag.topic.widget.TagFollowView;

/** The musician's follow button shows its state in its own style. */
public final class MusicianFollowCallbacks {
    public static final TagFollowView.OnTagFollowCallback callback = (view, followed) -> view.refreshStyle();

    private MusicianFollowCallbacks() {
    }
}
