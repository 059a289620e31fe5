package live.core.panel.gift;

import android.view.View;

import com.smile.gifmaker.R;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.core.basic.feature.tab.item.callback.LegacyLiveListener;
import app.live.core.basic.LiveBasicContext;
import app.live.core.client.base.context.LiveListenerRegistry;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelCallerContext;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelTabHost;
import app.live.core.show.play.gift.box.panel.tab.data.GiftDataSourceInjector;
import app.live.core.show.play.gift.box.panel.tab.data.PrivilegeDataSourceInjector;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import j.a.a.listeners.BackPressListener;
import live.base.api.LiveApi;
import live.core.panel.gift.model.GiftPanelInjector;
import live.gift.box.GiftBoxStateModel;
import live.gift.drawing.GiftHelper;
import live.gift.fansstate.FansGroupStateModel;
import live.gift.receiver.GiftBoxReceiverModel;

/**
 * The live room's gift box: the room's gift button shows and hides it over the room. The first
 * time it shows it loads the room's gifts into the panel model; its listeners hear it show (with
 * the gifts loaded) and go. It provides the gift box's objects to the room's gift panels.
 */
public class GiftBoxModel implements live.base.room.gift.GiftBoxOpener {
    public final LiveListenerRegistry<FansGroupStateModel.FansGroupListener> stateChangeSubject = new LiveListenerRegistry<>();
    public final LiveListenerRegistry<GiftBoxStateModel.GiftBoxListener> playEventSubject = new LiveListenerRegistry<>();
    /** The view that makes room for a magic face gift, if the room has one. */
    public LegacyLiveListener scaleHelpView;
    public final GiftBoxStateModel state = new GiftBoxStateModel();

    @Provider
    public final GiftPanelModel panelModel = new GiftPanelModel();
    @Provider
    public final GiftPanelInjector panelInjector = new GiftPanelInjector();
    @Provider
    public final GiftHelper giftHelper = new GiftHelper();
    @Provider
    public final GiftPanelContext panelContext = new GiftPanelContext();
    @Provider
    public final GiftPanelTabHost tabHost = new GiftPanelTabHost();
    @Provider
    public final GiftPanelCallerContext callerContext = new GiftPanelCallerContext();
    @Provider
    public final GiftDataSourceInjector backpackData = new GiftDataSourceInjector();
    @Provider
    public final PrivilegeDataSourceInjector privilegeData = new PrivilegeDataSourceInjector();
    @Provider
    public final live.core.panel.gift.model.GiftDataModel fansGroupModel = new live.core.panel.gift.model.GiftDataModel();
    @Provider("LIVE_AUDIENCE_GIFT_BOX_RECEIVER_SERVICE")
    public final GiftBoxReceiverModel.GiftBoxReceiver receiver = new GiftBoxReceiverModel().receiver;

    /** Whom the box's gifts go to, when it was opened for someone. */
    public app.model.user.UserRelationState receiverUser;
    public View boxView;
    public String liveStreamId;
    public boolean loaded;
    public Disposable request;
    /** While the box shows, Back hides it before it leaves the room. */
    public final BackPressListener backPressListener = () -> {
        hide();
        return true;
    };

    /**
     * The button shows the box, or hides it when it shows; the request and its hold on Back end
     * with the box's view.
     * The box's normal tab shows the normal gifts again; its tabs read the box's gifts and the room.
     */
    public void attach(View button, View boxView, LiveBasicContext basicContext) {
        this.boxView = boxView;
        this.liveStreamId = basicContext.getLiveStreamId();
        callerContext.liveBasicContext = basicContext;
        tabHost.controller.data = panelModel;
        tabHost.attach(boxView.findViewById(R.id.live_gift_normal_tab), boxView.findViewById(R.id.live_gift_normal_panel));
        button.setOnClickListener(v -> {
            if (state.showing) {
                hide();
            } else {
                show();
            }
        });
        boxView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (request != null) {
                    request.dispose();
                }
                ((GifshowActivity) v.getContext()).removeBackPressInterceptor(backPressListener);
            }
        });
    }

    public void show() {
        state.showing = true;
        boxView.setVisibility(View.VISIBLE);
        ((GifshowActivity) boxView.getContext()).addBackPressInterceptor(backPressListener);
        if (loaded) {
            playEventSubject.forEach(GiftBoxStateModel.GiftBoxListener::onGiftBoxShown);
            return;
        }
        if (request != null) {
            request.dispose();
        }
        request = ResponseMapper.unwrap(LiveApi.get().getGiftList(liveStreamId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loaded = true;
                    panelModel.panelInfo = response;
                    panelModel.currentInfo = response;
                    if (state.showing) {
                        playEventSubject.forEach(GiftBoxStateModel.GiftBoxListener::onGiftBoxShown);
                    }
                }, error -> android.util.Log.w("GiftBoxModel", "the gift list failed", error));
    }

    /** Opens the box for the receiver. */
    @Override
    public void open(app.model.user.UserRelationState receiver, live.model.LiveSourceType sourceType, int source,
            boolean showReceiver, OpenCallback callback, int logSource) {
        receiverUser = receiver;
        show();
        callback.onOpened();
    }

    public void hide() {
        state.showing = false;
        boxView.setVisibility(View.GONE);
        ((GifshowActivity) boxView.getContext()).removeBackPressInterceptor(backPressListener);
        playEventSubject.forEach(GiftBoxStateModel.GiftBoxListener::onGiftBoxHidden);
    }
}
