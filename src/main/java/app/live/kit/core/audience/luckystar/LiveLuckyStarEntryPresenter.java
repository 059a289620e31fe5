/*
 * onBind builds a LuckyStarRoom and a fresh LuckyStarContext from the injected room, then asks the
 * server for the room's current draw; a draw in the response starts the countdown and reveals the
 * entry. showPanel and dismissPanel pair up around panelView, which is non-null exactly while the
 * panel is attached. While it is attached, the static ToastContainerHolder.container points at it,
 * a child PresenterManager drives it, and the activity holds the back-press interceptor.
 * dismissPanel undoes each of these, and onUnbind calls it so none of them outlives the bind.
 */
package app.live.kit.core.audience.luckystar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.helper.CommonHelper;
import app.live.audience.comments.send.CommentSendPresenter;
import app.live.core.client.base.context.LiveContext;
import app.live.kit.core.audience.log.report.FeedLogger;
import app.live.kit.core.audience.luckystar.api.LuckyStarApi;
import app.live.kit.core.audience.luckystar.participate.LuckyStarCountdownManager;
import app.live.kit.core.audience.luckystar.participate.LuckyStarPanelHost;
import app.live.kit.stream.LiveStreamInfo;
import j.a.a.listeners.BackPressListener;
import live.core.panel.gift.GiftBoxModel;
import live.luckystar.view.LuckyStarPanelPresenter;
import live.luckystar.view.ToastContainerHolder;
import mvps.presenter.PresenterManager;
import app.live.kit.core.audience.luckystar.participate.OnParticipateListener;

/**
 * The room's lucky star entry: when the room has a draw on, its button shows; a tap shows the
 * draw's panel over the room (LuckyStarPanelPresenter on live_lucky_star_panel), whose participate
 * button leads to the room's part the draw asks for. While the panel shows, Back closes it first.
 */
public class LiveLuckyStarEntryPresenter extends PresenterManager implements LuckyStarPanelHost {
    @Inject
    public LiveContext roomContext;
    @Inject
    public GiftBoxModel giftBox;
    @Inject("LIVE_AUDIENCE_SEND_COMMENTS_SERVICE")
    public CommentSendPresenter.SendService sendCommentsService;

    /**
     * A LuckyStarRoom, not a LiveContext. onBind fills it, and ParticipateFollowRunnable later
     * reads its stream info and feed.
     */
    public final LuckyStarRoom liveContext = new LuckyStarRoom();
    public final LuckyStarCommentHelper commentHelper = new LuckyStarCommentHelper();
    /**
     * Replaced on each onBind. showPanel binds the panel with whichever instance is current.
     */
    public LuckyStarContext luckyStarContext;
    public View entryView;
    /**
     * Null means no panel is shown. Both showPanel and dismissPanel test it, so repeated calls do
     * nothing.
     */
    public View panelView;
    public PresenterManager panelPresenter;
    /**
     * Registered in showPanel and removed in dismissPanel, so it only closes the panel while one
     * is shown.
     */
    public final BackPressListener backPressListener = () -> {
        dismissPanel();
        return true;
    };

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new LiveLuckyStarEntryPresenterInjector() : null;
    }

    @Override
    public void doBindView(View rootView) {
        entryView = rootView.findViewById(R.id.live_lucky_star_entry);
        entryView.setOnClickListener(v -> showPanel());
    }

    @Override
    public void onBind() {
        // The anchor flag keeps its default of false here.
        liveContext.liveStreamInfo = new LiveStreamInfo(roomContext.streamInfo.getLiveStreamId(),
                roomContext.anchorUser, roomContext.mUserProfileManager);
        liveContext.liveFeed = roomContext.liveStreamFeed;
        // Both services open the gift box; giftBox::show fits Service.open.
        liveContext.giftPanelService = giftBox::show;
        liveContext.fansGroupService = giftBox::show;
        // Whatever extra the share action receives, share is called with a null String.
        liveContext.shareAction = extra -> roomContext.shareService.share((String) null);
        commentHelper.sendService = sendCommentsService;
        luckyStarContext = new LuckyStarContext(liveContext.liveStreamInfo);
        // The handler holds this presenter, so ParticipateFollowRunnable can reach the room and
        // the activity through it.
        luckyStarContext.participateListener = new ParticipateHandler(this);
        // getRequestSource(false) gives 2, the audience side. A null draw id asks for the room's
        // current draw.
        disposables.add(CommonHelper.mapObservable(LuckyStarApi.get().requestLuckyStarInfo(
                FeedLogger.getRequestSource(false), liveContext.liveStreamInfo.getLiveStreamId(), null))
                .subscribe(response -> {
                    // A response without a draw leaves the entry's visibility unchanged. An error
                    // is only logged.
                    if (response.mLuckyStarInfo != null) {
                        luckyStarContext.luckyStarId = response.mLuckyStarInfo.mId;
                        ((LuckyStarCountdownManager) luckyStarContext.countdownProvider).start(response.mLuckyStarInfo.mDrawTime);
                        entryView.setVisibility(View.VISIBLE);
                    }
                }, error -> android.util.Log.w("LuckyStar", "the room's lucky star failed", error)));
    }

    @Override
    public void onUnbind() {
        // Closes any open panel, so the interceptor and the static toast container are released on
        // unbind.
        dismissPanel();
    }

    public void showPanel() {
        // A second tap while the panel shows does nothing.
        if (panelView != null) {
            return;
        }
        ViewGroup room = (ViewGroup) getRootView();
        // The view is inflated with the room as parent but not attached, so it gets the room's
        // layout params; addView then attaches it.
        panelView = LayoutInflater.from(getContext()).inflate(R.layout.live_lucky_star_panel, room, false);
        room.addView(panelView);
        // A static slot shared with the panel's toasts. dismissPanel sets it back to null.
        ToastContainerHolder.container = (ViewGroup) panelView;
        LuckyStarPanelPresenter panel = new LuckyStarPanelPresenter();
        panelPresenter = new PresenterManager();
        panelPresenter.add(panel);
        panelPresenter.create(panelView);
        // The panel's own request method is handed to it at bind time as its retry action.
        Runnable retry = panel::requestLuckyStarInfo;
        panelPresenter.bind(luckyStarContext, retry);
        panelView.findViewById(R.id.live_lucky_star_close).setOnClickListener(v -> dismissPanel());
        ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
    }

    @Override
    public void dismissPanel() {
        if (panelView == null) {
            return;
        }
        // The child presenters are destroyed before their view is removed and the references are
        // cleared.
        panelPresenter.destroy();
        ((ViewGroup) getRootView()).removeView(panelView);
        ToastContainerHolder.container = null;
        // Clearing this lets the next showPanel build a new panel.
        panelView = null;
        panelPresenter = null;
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
    }

    /**
     * Takes the panel's participate tap to the room's entry, which knows the room's parts.
     */
    public static class ParticipateHandler implements OnParticipateListener {
        /**
         * ParticipateFollowRunnable reaches the room and the activity through this presenter.
         */
        public final LiveLuckyStarEntryPresenter entryPresenter;

        public ParticipateHandler(LiveLuckyStarEntryPresenter entryPresenter) {
            this.entryPresenter = entryPresenter;
        }
    }
}
