package live.push;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;

import app.inject.TaggedObject;
import app.live.core.connection.LiveLongConnection;
import app.live.model.LiveAnchorModel;
import app.page.tab.BaseFragment;
import live.anchor.network.LiveAnchorNetworkStatePresenter;
import live.anchor.screenshot.LiveScreenShotPresenter;
import live.core.LiveBasicContext;
import live.effect.BeautyPresenter;
import live.effect.KwaiConversation;
import live.effect.MagicFacePresenter;
import live.pk.match.AnchorPkRankPresenter;
import live.push.config.LivePushConfig;
import live.push.stream.LiveStreamContext;
import livebasic.context.LivePushCallerContext;
import mvps.presenter.PresenterManager;

/**
 * The anchor's push page, opened by the live entry's start with the push config the server gave:
 * its camera pushes the stream, its room's messages come over the long connection, and its
 * presenters (beauty, magic faces, the network tip, the screenshot share, the PK rank game) run over
 * its caller context and anchor model; the More button opens the function panel they add their
 * entries to.
 */
public class LivePushFragment extends BaseFragment {
    public LivePushConfig pushConfig;
    public final LivePushCallerContext callerContext = new LivePushCallerContext();
    public final KwaiConversation pushSession = new KwaiConversation();
    public final LiveStreamContext streamContext = new LiveStreamContext();
    public final LiveAnchorModel anchorModel = new LiveAnchorModel();
    public final PresenterManager presenter = new PresenterManager();
    /** The stream's room's messages (its PK rank game's scores). */
    public final LiveLongConnection longConnection = new LiveLongConnection();

    public static LivePushFragment newInstance(LivePushConfig pushConfig) {
        LivePushFragment fragment = new LivePushFragment();
        fragment.pushConfig = pushConfig;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_push_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveBasicContext room = new LiveBasicContext();
        room.liveStreamId = pushConfig.getLiveStreamId();
        room.anchor = true;
        room.page = this;
        anchorModel.basicContext = room;
        anchorModel.streamConfig = pushConfig;
        callerContext.fragment = this;
        callerContext.logInfo = room;
        callerContext.serverClock.offset = room.serverTimeOffset;
        callerContext.captureState.cameraOpen = true;
        callerContext.functionItemManager.panel = view.findViewById(R.id.live_push_function_panel);
        callerContext.functionItemClickListener = callerContext.functionItemManager::hidePanel;
        view.findViewById(R.id.live_push_more_button).setOnClickListener(v -> {
            // as the live entry's and the room's More do, a second tap closes the panel
            if (callerContext.functionItemManager.panel.isShown()) {
                callerContext.functionItemManager.hidePanel();
            } else {
                callerContext.functionItemManager.showPanel();
            }
        });
        presenter.add(new BeautyPresenter());
        presenter.add(new MagicFacePresenter());
        presenter.add(new LiveAnchorNetworkStatePresenter());
        presenter.add(new LiveScreenShotPresenter());
        presenter.add(new AnchorPkRankPresenter());
        presenter.create(view);
        presenter.bind(callerContext, pushSession, streamContext, anchorModel, new TaggedObject("LIVE_BASIC_CONTEXT", room));
        longConnection.addListener(room.getMessageDispatcher());
        room.liveConnection = longConnection;
        longConnection.connect(room.getLiveStreamId());
    }

    @Override
    public void onDestroyView() {
        longConnection.disconnect();
        presenter.unbind();
        presenter.destroy();
        super.onDestroyView();
    }
}
