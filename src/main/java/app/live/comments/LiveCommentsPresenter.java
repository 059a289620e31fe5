/*
 * Drives the live room's comment list: onCreate builds a CommentListController over the comments
 * view, and onBind registers the item providers that turn comment, gift, notice and rich-text data
 * into rows, caps the recycled view pool and configures the comment feed service. The feed service
 * is attached to the controller only from PlayConfigListener, when the play config is ready or
 * updated. onCreate reads commentsView, so doBindView must have run first. onUnbind undoes the
 * listener, list callback and EventBus registrations made in onBind, and onDestroy releases the
 * controller. Each CommentUpdateEvent posted on EventBus redraws every row.
 */
package app.live.comments;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.smile.gifmaker.R;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.live.comments.view.LiveCommentsView;
import com.kuaishou.live.core.show.comments.LiveCommentsUtils;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.singleton.SingletonRegistry;
import app.live.core.commentlist.CommentListController;
import app.live.core.commentlist.CommentListControllers;
import app.live.core.commentlist.CommentListOptions;
import app.live.core.commentlist.layout.CommentListLayout;
import app.live.core.commentlist.layout.CommentListParam;
import app.live.core.commentlist.registry.CommentProviderRegistry;
import app.live.core.context.services.live.anchor.profile.AnchorShowProfileService;
import app.live.core.framework.component.api.service.playconfig.LivePlayConfigListener;
import app.live.core.framework.component.api.service.playconfig.LivePlayConfigService;
import app.live.core.data.model.FoldMessageConfig;
import app.live.core.data.model.LiveStreamType;
import app.live.core.feed.gift.GiftFeed;
import app.live.core.message.CommentFeed;
import app.live.core.message.notice.NoticeFeed;
import app.live.core.message.richtext.segment.RichTextFeed;
import app.live.core.show.common.comment.LiveCommentFeedService;
import app.live.core.show.common.comment.LiveCommentMode;
import app.live.core.show.common.comment.item.CommentFeedProvider;
import app.live.core.show.common.comment.item.CommentItemConfig;
import app.live.core.show.common.comment.item.CommentItemProviderGroup;
import app.live.core.show.common.comment.item.CommentItemTheme;
import app.live.core.show.common.comment.item.NoticeFeedProvider;
import app.live.core.show.common.comment.item.RichTextFeedProvider;
import app.live.core.show.common.comment.item.provider.CommentMessageItemProvider;
import app.live.core.show.common.comment.item.provider.GiftFeedItemProvider;
import app.live.core.show.common.config.LiveConfigKey;
import app.live.core.show.common.config.LiveConfigStore;
import app.live.core.show.common.message.LiveCommentMessage;
import app.live.core.show.common.util.LiveDisplayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class LiveCommentsPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Set by doBindView. onCreate and onBind dereference it, so it must be bound before either of
     * them runs.
     */
    public LiveCommentsView commentsView;

    @Provider
    public CommentListController player;
    @Inject("LIVE_COMMENT_FEED_SERVICE")
    public LiveCommentFeedService commentFeedService;
    @Inject("LIVE_PLAY_CONFIG_SERVICE")
    public LivePlayConfigService playConfigService;
    @Inject("LIVE_ANCHOR_SHOW_PROFILE_SERVICE")
    public AnchorShowProfileService anchorShowProfileService;
    @Inject("LIVE_PLAY_CONFIG")
    public QLivePlayConfig playConfig;
    /**
     * May be null, and it is handed to the feed service unchanged.
     */
    @Inject("LIVE_ESCROW_COMMENTS_FOLD_MESSAGE_CONFIG")
    @Nullable
    public FoldMessageConfig foldMessageConfig;

    /**
     * Kept as one final instance so that onUnbind removes the very listener onBind added.
     */
    public final LivePlayConfigListener commentListener = new PlayConfigListener(this);

    public final CommentListCallback listCallback = new CommentListCallback(this);

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.commentsView = (LiveCommentsView) view.findViewById(R.id.live_comments_view);
    }

    // Generated injector and provider for annotation-based injection
    @Override
    public Object getObjectByTag(String object) {
        // Only "injector" and "provider" give an object; any other tag gives null. A null tag
        // throws NullPointerException because equals is called on it.
        if (object.equals("injector"))
            return new LiveCommentsPresenterInjector();
        else if (object.equals("provider"))
            return new LiveCommentsPresenterProvider();

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String object) {
        // Always returns a one-entry map keyed by this class. An unknown tag maps that key to null
        // instead of giving an empty map.
        Map map = new HashMap();

        if (object.equals("injector")) {
            map.put(LiveCommentsPresenter.class, new LiveCommentsPresenterInjector());
            return map;
        } else if (object.equals("provider")) {
            map.put(LiveCommentsPresenter.class, new LiveCommentsPresenterProvider());
            return map;
        } else {
            map.put(LiveCommentsPresenter.class, null);
            return map;
        }
    }

    @Override
    public void onCreate() {
        // Uses default options, and the controller renders into commentsView, which doBindView
        // must already have set.
        player = CommentListControllers.create(new CommentListOptions(), this.commentsView);
    }

    @Override
    public void onBind() {
        // From here on, a ready or updated play config attaches the feed service to the
        // controller.
        playConfigService.addListener(this.commentListener);
        // The right margin is set only while an activity is attached.
        if (getActivity() != null) {
            // Takes 22% of the screen width and truncates it: a 1080 px wide screen gives 237.6,
            // which the cast turns into 237.
            int paddingRight = (int) (LiveDisplayUtils.getScreenWidth() * 0.22f);
            CommentListLayout layout = this.player;
            CommentListParam param = CommentListParam.RIGHT_MARGIN;
            LiveCommentMode mode = LiveCommentMode.DEFAULT;
            layout.setParam(param, 0, paddingRight);
        }

        // One config, with a fresh default theme, is shared by every provider registered below.
        CommentItemConfig itemConfig = new CommentItemConfig();
        itemConfig.theme = new CommentItemTheme();
        // The group picks a provider by the item's class: LiveCommentMessage rows go to the
        // message provider and GiftFeed rows to the gift provider, and each provider gets a
        // handler bound to this presenter.
        CommentItemProviderGroup providerGroup = new CommentItemProviderGroup(itemConfig);
        CommentMessageItemProvider messageItemProvider = new CommentMessageItemProvider(new CommentMessageHandler(this));
        providerGroup.providerMap.put(LiveCommentMessage.class, messageItemProvider);
        GiftFeedItemProvider giftItemProvider = new GiftFeedItemProvider(new GiftFeedHandler(this));
        providerGroup.providerMap.put(GiftFeed.class, giftItemProvider);

        CommentProviderRegistry playerHolder = this.player;
        // Each provider is registered under its own view type number together with the data class
        // it renders. The group is registered with the data class it reports itself.
        playerHolder.register(1, providerGroup, providerGroup.getDataClass());
        playerHolder.register(4, new NoticeFeedProvider(itemConfig), NoticeFeed.class);
        playerHolder.register(5, new CommentFeedProvider(itemConfig), CommentFeed.class);
        playerHolder.register(6, new RichTextFeedProvider(itemConfig), RichTextFeed.class);
        ((CommentListLayout) this.player).addCallback(this.listCallback);

        // LiveCommentsView is used as a RecyclerView here so that its view pool can be capped.
        RecyclerView.RecycledViewPool recycledViewPool = ((RecyclerView) this.commentsView).getRecycledViewPool();
        QLivePlayConfig qLivePlayConfig = this.playConfig;
        int mStreamType;
        // Without a play config, the stream is treated as video.
        if (qLivePlayConfig != null) {
            mStreamType = qLivePlayConfig.mStreamType;
        } else {
            mStreamType = LiveStreamType.VIDEO.toInt();
        }
        // Audio streams keep more recycled comment views than video streams
        int maxRecycledViews;
        // Audio streams keep 30 spare views and all other streams 20. The cap is set on view type
        // 1, the same number the provider group was registered under.
        if (mStreamType == LiveStreamType.AUDIO.toInt()) {
            maxRecycledViews = 30;
        } else {
            maxRecycledViews = 20;
        }
        recycledViewPool.setMaxRecycledViews(1, maxRecycledViews);
        // Whether gift feeds are merged comes from the LIVE_COMMENT_MERGE_GIFT_FEED entry of the
        // LiveConfigStore singleton.
        this.commentFeedService.setMergeGiftFeed(SingletonRegistry.get(LiveConfigStore.class)
                .getConfig(LiveConfigKey.LIVE_COMMENT_MERGE_GIFT_FEED));
        this.commentFeedService.addMessageType(14);
        this.commentFeedService.addMessageType(11);
        this.commentFeedService.setFoldMessageConfig(this.foldMessageConfig);
        // Registered last. EventBus rejects a second registration of the same subscriber, so
        // onUnbind must run before the next onBind.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        playConfigService.removeListener(commentListener);
        ((CommentListLayout) this.player).removeCallback(this.listCallback);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Frees the controller made in onCreate, and nothing else in this class recreates it.
        player.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCommentsUtils.CommentUpdateEvent event) {
        // Each CommentUpdateEvent redraws every row of the list rather than a range, on the main
        // thread as the subscription requires.
        player.getAdapter().notifyDataSetChanged();
    }

    /**
     * The room's play config is ready: the room's comment feeds start showing in the comment list.
     */
    public static class PlayConfigListener implements LivePlayConfigListener {
        public final LiveCommentsPresenter presenter;

        public PlayConfigListener(LiveCommentsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onConfigReady(QLivePlayConfig config) {
            // A config that arrives before onCreate has built the controller is ignored, and only
            // a later callback then attaches the feed service.
            if (presenter.player != null) {
                presenter.commentFeedService.attach(presenter.player);
            }
        }

        @Override
        public void onConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
            // An updated config is handled like a fresh one, so the feed service is attached again
            // to the same controller.
            onConfigReady(newConfig);
        }
    }
}
