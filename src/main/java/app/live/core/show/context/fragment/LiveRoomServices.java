package app.live.core.show.context.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.live.core.audience.common.view.loading.LoadingService;
import app.live.core.client.audience.comment.notice.HighlightListener;
import app.live.core.client.audience.highlight.audience.HighlightManager;
import app.live.core.client.audience.share.LiveShareManager;
import app.live.core.framework.component.api.service.lifecycle.FragmentLifecycleService;
import app.log.ClientLogger;
import app.share.ShareFlow;
import app.share.ShareModel;
import app.share.builder.ShareRequest;
import app.share.channel.ShareChannel;
import app.share.helper.ShareHelper;
import live.audience.offline.TopUserService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * The services the live room's page hands its presenters: its loading view, its page, its top
 * users, its share highlights and sharing.
 */
public final class LiveRoomServices {
    private LiveRoomServices() {
    }

    /** The room's loading view (hidden at first), shown and hidden as a presenter asks. */
    public static class Loading implements LoadingService {
        public final View loadingView;

        public Loading(View loadingView) {
            this.loadingView = loadingView;
        }

        @Override
        public void showLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /** The room's page. */
    public static class Lifecycle implements FragmentLifecycleService,
            app.live.common.service.basic.lifecycle.FragmentLifeCycleService {
        public final Fragment fragment;

        public Lifecycle(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void addCallback(androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks callback) {
            fragment.getChildFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
        }

        @Override
        public void removeCallback(androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks callback) {
            fragment.getChildFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    /** The room's top viewers; nothing is kept once the room is released. */
    public static class TopUsers implements TopUserService {
        public boolean released;

        @Override
        public void release() {
            released = true;
        }
    }

    /** The room's share highlights' listeners. */
    public static class Highlights implements HighlightManager.HighlightService {
        public final List<HighlightListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(HighlightListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(HighlightListener listener) {
            listeners.remove(listener);
        }

        public void onShareClicked(String channel) {
            for (HighlightListener listener : listeners) {
                listener.onShareClicked(channel);
            }
        }
    }

    /**
     * Shares the room through the app's share pipeline: the share panel of the platforms, or
     * straight to the platform a request names. The platform gets the room's card.
     */
    public static class Share implements LiveShareManager.ShareService {
        public final Fragment fragment;
        public final String liveStreamId;
        public final LiveStreamFeed feed;

        public Share(Fragment fragment, String liveStreamId, LiveStreamFeed feed) {
            this.fragment = fragment;
            this.liveStreamId = liveStreamId;
            this.feed = feed;
        }

        @Override
        public void share(String channel) {
            ShareRequest request = new ShareRequest();
            request.platform = channel;
            share(request);
        }

        @Override
        public void share(ShareRequest request) {
            ClientLogger.logShareEvent("LIVE_SHARE", liveStreamId, request.platform);
            if (request.activity == null) {
                request.activity = fragment.getActivity();
            }
            request.shareId = liveStreamId;
            request.actions.put(":CARD", (Supplier<Object>) () -> createCardShare(request.method));
            new ShareFlow(request.activity, request, ShareFlow.ShareSection.SECTION_DEFAULT).start(null);
        }

        /** The room's link card: the room's share link, its caption as the title, and its cover. */
        public Object createCardShare(String shareMethod) {
            QPhoto room = new QPhoto(feed);
            ShareModel.PicCallback card = new ShareModel.PicCallback();
            card.mDescription = "CARD";
            card.mTitle = room.getCaption();
            card.mShareUrl = ShareHelper.buildPhotoShareUrl(ShareChannel.Companion.config.getChannelCode(), shareMethod, feed);
            card.mCoverPath = room.getCoverThumbnailUrl();
            return card;
        }
    }

    /** Opens a user's profile card in the room through the room's profile card manager. */
    public static class Profile implements app.live.core.context.services.live.anchor.profile.AnchorShowProfileService {
        public final live.core.card.LiveUserProfileManager manager;

        public Profile(live.core.card.LiveUserProfileManager manager) {
            this.manager = manager;
        }

        @Override
        public void showProfile(com.kwai.framework.model.user.UserInfo user) {
            manager.showUserProfile(new app.model.user.UserRelationState(user),
                    live.core.card.ProfileCardSource.LIVE_COMMENT, 0, false, 0, false, null);
        }
    }
}
