/*
 * Gathers the values that one list card publishes to its presenters under @Provider keys. The
 * photo's common meta, author and photo meta are read once, when the card is built. The hosting
 * list, where the page was opened from, a position getter and the list's shared ToppingAction are
 * passed in, and each card gets its own play state, lazy data and avatar click holder.
 */
package nearby.topic.home.layout;

import android.view.View;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.ValueHolder;
import app.nearby.topic.data.TopicFeedsLazyData;
import app.page.PositionGetter;
import app.page.tab.RecyclerFragment;
import app.play.state.PlayState;

/** What a card of the nearby topic list gives its presenters besides its photo. */
public class NearbyTopicCardContext {
    @Provider
    public final CommonMeta commonMeta;
    @Provider
    public final User user;
    @Provider
    public final PhotoMeta photoMeta;
    @Provider("NEARBY_TOPIC_FROM")
    public final String from;
    @Provider("NEARBY_TOPIC_FRAGMENT")
    public final RecyclerFragment fragment;
    @Provider("NEARBY_TOPIC_FEEDS_REFER_PAGE")
    public final String referPage = "nearby_topic";
    /**
     * Each card gets a new instance of this, the play state and the avatar click holder, so no two
     * cards share them.
     */
    @Provider("NEARBY_TOPIC_FEEDS_LAZY_DATA")
    public final TopicFeedsLazyData lazyData = new TopicFeedsLazyData();
    @Provider("PLAY_STATE_POST_STATE")
    public final PlayState playState = new PlayState();
    @Provider("NEARBY_TOPIC_FEEDS_AVATAR_VIEW_CLICK")
    public final ValueHolder<View.OnClickListener> avatarClick = new ValueHolder<>();
    /**
     * Reads the card's adapter position when it is called. The list passes
     * holder::getAdapterPosition, so the position follows the holder.
     */
    @Provider("ADAPTER_POSITION_GETTER")
    public final PositionGetter positionGetter;
    /**
     * Every card of one list gets the same ToppingAction, the one owned by that fragment.
     */
    @Provider("NEARBY_TOPIC_FEEDS_TOPPING_ACTION")
    public final app.nearby.topic.feeds.ToppingAction toppingAction;

    public NearbyTopicCardContext(QPhoto photo, RecyclerFragment fragment, boolean showAsActivity, PositionGetter positionGetter,
            app.nearby.topic.feeds.ToppingAction toppingAction) {
        // photo must not be null: its entity, user and meta are all read here.
        this.commonMeta = app.feed.util.FeedInfo.getCommonMeta(photo.mEntity);
        this.user = photo.getUser();
        this.photoMeta = photo.getPhotoMeta();
        this.fragment = fragment;
        // For example, a page opened through NearbyTopicActivity has showAsActivity true and gives
        // "from_activity"; a page embedded at home gives "from_home".
        this.from = showAsActivity ? "from_activity" : "from_home";
        this.positionGetter = positionGetter;
        this.toppingAction = toppingAction;
    }
}
