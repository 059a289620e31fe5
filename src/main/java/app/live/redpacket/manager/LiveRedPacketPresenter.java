/*
 * Keeps the live room's normal red packets and their float tips in step with what the viewer
 * sends, grabs and sees shared. Packets the viewer sent or grabbed go to openingPackets, and
 * shared ones go to pendingPackets. Each new packet gets one tip through FloatTipsHolder, which
 * also puts it on the pendant. onCreate builds the holder and callbacks, onStart registers them
 * with the event bus, play config, long connection, lifecycle service and either the player's
 * state notifier or the pendant service, and onStop undoes this and dismisses every tip. onStart
 * writes into floatTipsHolder, so it must run after onCreate and before onDestroy nulls it.
 */
package app.live.redpacket.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.UserInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.post.EventBusHelper;
import app.availability.PluginManager;
import app.util.CommonUtils;
import app.runtime.AppConfig;
import app.connection.FragmentCallback;
import app.live.sidebar.v2.LiveRecommendLogger;
import app.model.RedPacket;
import app.model.response.PacketOpenEvent;
import app.core.utility.StringUtils;
import app.utility.ThreadUtils;
import app.network.ResponseMapper;
import app.live.redpacket.manager.service.LoadCallback;
import app.live.redpacket.manager.service.RedPacketContext;
import app.live.redpacket.manager.service.RedPacketService;
import app.live.redpacket.manager.response.RedPacketResult;
import app.live.redpacket.RedPacketMessage;
import app.live.redpacket.RedPacketPendant.PendantService;
import app.live.share.payload.RedPackEventPayload;
import app.live.share.event.RedPackEvent;
import app.live.anchor.escrow.EscrowNotificationService;
import live.base.api.LiveApi;
import app.live.util.LiveLogger;
import app.live.core.client.base.context.LiveContext;
import app.live.base.state.StateCallback;
import live.core.LiveBasicContext;
import app.live.common.service.basic.lifecycle.FragmentLifeCycleService;
import app.live.common.service.basic.playconfig.PageCallback;
import app.live.common.service.basic.playconfig.PlayConfigService;
import live.audience.offline.TopUserService;
import app.live.connection.LongConnection;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@WholeView
public class LiveRedPacketPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Newest first, since additions go to index 0; findOpeningPacket reads only this head.
     */
    public List<RedPacket> openingPackets = new LinkedList<>();
    /**
     * Filled by updateSharedPacket, newest first; the event bus handler sets mHasShared on entries
     * here.
     */
    public List<RedPacket> pendingPackets = new LinkedList<>();
    /**
     * Emptied in onStop on both of its branches.
     */
    public List<String> pendingTags = new ArrayList<>();
    @Inject("FRAGMENT_LIFE_CYCLE_SERVICE")
    public FragmentLifeCycleService lifeCycleService;

    /**
     * Built in onCreate and registered in onStart; on a reconnect it reshows the kept tips.
     */
    public FragmentCallback fragmentCallback;

    public PageCallback pageCallback;
    /**
     * Built in onCreate and nulled in onDestroy, so the packet methods check it for null, while
     * onStart and onStop rely on running between those two calls.
     */
    public FloatTipsHolder floatTipsHolder;

    /**
     * Main-looper handler that carries the delayed OpenPacketRunnable; onStop clears everything
     * posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets only one wallet balance request run at a time: set in subscribeWalletBalance, cleared
     * by BalanceErrorHandler or onPacketOpened.
     */
    public boolean requesting;

    /**
     * Built eagerly with this presenter and published under its provider tag.
     */
    @Provider("LIVE_NORMAL_RED_PACKET_SERVICE")
    public RedPacketService redPacketService = new RedPacketServiceImpl(this);

    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext basicContext;

    @Inject("LIVE_RED_PACKET_CONTEXT")
    @Nullable
    public RedPacketContext redPacketContext;

    @Nullable
    @Inject("LIVE_PLAY_CONFIG_SERVICE")
    public PlayConfigService playConfigService;

    @Nullable
    @Inject("LIVE_ANCHOR_ESCROW_NOTIFICATION_SERVICE")
    public EscrowNotificationService escrowService;

    @Inject("LIVE_LONG_CONNECTION")
    public LongConnection liveConnection;

    /**
     * When present and enabled, packet state comes from its notifier instead of the pendant
     * service's load listener.
     */
    @Nullable
    @Inject
    public LiveContext redPacketPlayer;

    public DetailHelper.Callback detailCallback;
    public DetailHelper detailHelper;
    public LoadCallback loadCallback = new LoadCallbackImpl(this);

    public StateCallback stateCallback = new StateCallbackImpl(this);


    @Inject("LIVE_TOP_USER_BASIC_SERVICE")
    public TopUserService topUserService;

    @Inject
    public PendantListener pendantListener;

    @Inject("LIVE_RED_PACKET_PENDANT_SERVICE")
    public PendantService pendantService;

    /**
     * Reshows hidden tips whenever any fragment detaches.
     */
    public FragmentManager.FragmentLifecycleCallbacks activityCallback = new ActivityCallbackImpl(this);
    public RedPacketPageHelper pageHelper;


    /**
     * Fetches the room's packet list with the given params, unwraps the response with
     * ResponseMapper and hands the result or the error to the given consumers.
     */
    public static void subscribeRedPacketList(Consumer onSuccess, Consumer onError, Map params) throws Exception {
        LiveApi.getInstance().fetchRedPacketList(params).map(new ResponseMapper<>()).subscribe(onSuccess, onError);
    }

    /**
     * Same flow as the list fetch, but for one packet's detail.
     */
    public static void subscribeRedPacketDetail(Consumer onSuccess, Consumer onError, Map params) throws Exception {
        LiveApi.getInstance().fetchRedPacketDetail(params).map(new ResponseMapper<>()).subscribe(onSuccess, onError);
    }

    @Override
    public void onStart() {
        EventBusHelper.register(this);

        if (this.playConfigService != null) {
            playConfigService.addPageCallback(this.pageCallback);
        }

        this.liveConnection.addListener(this.fragmentCallback);
        this.detailCallback = new DetailCallbackHolder(this);
        this.detailHelper = new DetailHelper((GifshowActivity) getActivity(), this.basicContext, this.detailCallback, this.topUserService);
        // The page helper listens on the long connection; grab and send successes call its
        // markPacket, so they need the presenter started.
        RedPacketPageHelper helper =  new RedPacketPageHelper(this.liveConnection, new RedPacketCallback(this));
        this.pageHelper = helper;
        helper.start();
        // With the pendant service set, addTip also adds each packet to the pendant, and onStop
        // clears the pendant through this reference.
        this.floatTipsHolder.pendantService = this.pendantService;
        this.floatTipsHolder.tipsCallback = new RedPacketTipsCallback(this);
        // onStop repeats this test to remove the same listener, so the enabled flag must not
        // change between start and stop.
        if (this.redPacketPlayer != null && this.redPacketPlayer.enabled) {
            this.redPacketPlayer.stateNotifier.addStateCallback(this.stateCallback);
        } else {
            this.pendantService.addListener(this.loadCallback);
        }

        this.lifeCycleService.addCallback(this.activityCallback);
    }

    @Override
    public void onCreate() {
        this.floatTipsHolder = new FloatTipsHolder(getContext());
        this.fragmentCallback = new FragmentCallbackImpl(this);
        this.pageCallback = new PageCallbackImpl(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
        this.lifeCycleService.removeCallback(this.activityCallback);
        // Passing null drops every pending OpenPacketRunnable, so a packet grabbed under 1450 ms
        // before the stop is not opened by it.
        this.handler.removeCallbacksAndMessages(null);
        if (this.playConfigService != null) {
            this.playConfigService.removePageCallback(this.pageCallback);
        }
        this.basicContext.getLiveConnection().removeListener(this.fragmentCallback);
        pageHelper.stop();
        this.detailHelper.reset();
        // Resets the tips: count to zero, pendant emptied, each view dismissed, then the list
        // cleared. The list object itself is kept, so a later addTip still works.
        FloatTipsHolder holder = this.floatTipsHolder;
        holder.tipCount = 0;
        holder.pendantService.clear();
        List<LiveNormalRedPacketFloatTipsView> tipsViews = holder.tipsViews;
        if (tipsViews != null) {
            for (LiveNormalRedPacketFloatTipsView view : tipsViews) {
                view.dismiss();
            }
            holder.tipsViews.clear();
        }
        // Hidden before the reference is nulled below.
        this.detailHelper.hide();
        this.pageHelper = null;
        this.detailHelper = null;
        if (this.redPacketPlayer != null && this.redPacketPlayer.enabled) {
            this.redPacketPlayer.stateNotifier.removeStateCallback(this.stateCallback);
        } else {
            this.pendantService.removeListener(this.loadCallback);
            this.pendingTags.clear();
        }

        this.pendingTags.clear();
    }

    /**
     * Linear search that returns the first packet whose id matches through StringUtils.isEqual, or
     * null when none does or the list is empty.
     */
    public final RedPacket findPacket(List<RedPacket> packets, String id) {
        for (RedPacket packet : packets) {
            if (StringUtils.isEqual(packet.mId, id)) {
                return packet;
            }
        }
        return null;
    }

    /**
     * Hides the detail before anything else. A logged-out viewer gets the prompt text and a grab
     * event logged with 0. A logged-in viewer's click is logged, and the packet is opened through
     * the pendant listener with GrabResultCallback.
     */
    public void onPacketClick(LiveNormalRedPacketFloatTipsView view) {
        this.detailHelper.hide();
        if (getActivity() == null) {
            return;
        }

        // The activity was checked above, so this value is just the login state.
        boolean logined = getActivity() == null || QCurrentUser.me().isLogined();
        if (!logined) {
            CommonUtils.getPlainText(2131696652);
            LiveLogger.logEvent(getActivity(), ((GifshowActivity) getActivity()).getUrl(),
                    "live_grab_red_packet", 0, "", null, null, null, null);
            return;
        }
        if (logined) {
            RedPacket bean = view.getNormalRedPacket();
            LiveRecommendLogger.logRedPackPendantClickEvent(this.basicContext.getLiveStreamId(), bean.mId, 0, bean.mOpenTime, 1);
            this.pendantListener.open(bean, new GrabResultCallback(this, bean));
        }
    }

    /**
     * Frees the wallet balance guard so the next request may go.
     */
    public void onPacketOpened(PacketOpenEvent event) throws Exception {
        this.requesting = false;
    }

    /**
     * Formats the packet's mDou into the success text, only while an activity is attached.
     */
    public void showGrabSuccessToast(RedPacket packet) {
        if (getActivity() != null) {
            CharSequence text = AppConfig.getHost().getContext().getString(2131696512, String.valueOf(packet.mDou));
            CommonUtils.buildText(text);
        }
    }

    /**
     * Fills in a missing author with the current user and stamps the stream id. addPacket then
     * overwrites that stamp with the current stream id for a new packet. It updates the wallet
     * from the result and opens the packet after a delay.
     */
    public void onGrabRedPacketSuccess(String streamId, List param, int source, RedPacketResult result) throws Exception {
        RedPacket packet = result.mRedPacket;
        this.pageHelper.markPacket(packet);
        UserInfo user = CommonUtils.getCurrentUserInfo(QCurrentUser.me());
        if (packet.mAuthorUserInfo == null) {
            packet.mAuthorUserInfo = user;
        }

        packet.mLiveStreamId = streamId;
        this.addPacket(packet);

        PaymentPlugin plugin = PluginManager.getPlugin(PaymentPlugin.class);
        plugin.getPaymentManager().updateWallet(result.mWallet);
        // OpenPacketRunnable runs 1450 ms later on the main looper unless onStop removes it first.
        this.handler.postDelayed(new OpenPacketRunnable(this, packet), 1450);
        RedPacketLogger.onAppendRedPacketSuccessEvent(param, source, packet, this.topUserService.getLogParams());
    }

    /**
     * Returns the head packet only if it belongs to streamId and opens more than 60000 ms after
     * server time. An open time 90000 ms ahead passes; one exactly 60000 ms ahead returns null.
     */
    public RedPacket findOpeningPacket(String streamId) {
        if (this.openingPackets.isEmpty()) {
            return null;
        }
        RedPacket packet = this.openingPackets.get(0);
        boolean equals = streamId.equals(packet.mLiveStreamId);
        // Only a packet of this stream that opens more than a minute from now
        if (equals && packet.mOpenTime - RedPacketPageHelper.getServerTime() > 60000) {
            return packet;
        }
        return null;
    }

    /**
     * A shared packet already pending is merged in place and its tip and pendant entry refreshed.
     * An unknown one is stamped with the current stream id, put at the head and given a tip.
     */
    public final void updateSharedPacket(RedPacket packet) {
        RedPacket existingPacket = findPacket(this.pendingPackets, packet.mId);
        if (existingPacket != null) {
            existingPacket.update(packet);
            FloatTipsHolder holder = this.floatTipsHolder;
            if (holder != null) {
                holder.updateTip(existingPacket);
                this.pendantListener.onPacketUpdated(existingPacket);
            }

            // For an opening packet the viewer already snatched and did not send, its tip gets a
            // fresh click listener. mAuthorUserInfo must be set here, since its id is read.
            if (existingPacket.isOpening(RedPacketPageHelper.getServerTime())
                    && existingPacket.hasAlreadySnatched() && !QCurrentUser.me().getId().equals(existingPacket.mAuthorUserInfo.mId)
                    && this.floatTipsHolder != null) {
                LiveNormalRedPacketFloatTipsView floatTipsView = this.floatTipsHolder.findTipView(existingPacket);
                if (floatTipsView != null) {
                    floatTipsView.setListener(new TipsClickListener(this.floatTipsHolder, floatTipsView));
                }
            }

            return;
        }
        packet.mLiveStreamId = this.basicContext.getCurrentStreamId();
        this.pendingPackets.add(0, packet);
        if (this.floatTipsHolder != null) {
            this.floatTipsHolder.addTip(packet);
        }
    }

    /**
     * Unlike a grab, the sent packet goes straight to the head of openingPackets without a
     * duplicate check. A chat message marks the send, and no delayed open is posted.
     */
    public void onSendRedPacketSuccess(String streamId, List param, int source, RedPacketResult result) throws Exception {
        RedPacket packet = result.mRedPacket;
        this.pageHelper.markPacket(packet);
        UserInfo user = CommonUtils.getCurrentUserInfo(QCurrentUser.me());
        if (packet.mAuthorUserInfo == null) {
            packet.mAuthorUserInfo = user;
        }

        packet.mLiveStreamId = streamId;
        this.openingPackets.add(0, packet);
        if (this.floatTipsHolder != null) {
            this.floatTipsHolder.addTip(packet);
        }

        if (getActivity() != null) {
            // The message gets a generated id, the current user, the current time and sort rank 0;
            // type 1 is set after the cast.
            RedPacketMessage message = new RedPacketMessage().setId(String.valueOf(ThreadUtils.generateId())).setUser(user).setTime(System.currentTimeMillis()).setSortRank(0L).cast();
            message.mRedPacketType = 1;
            this.basicContext.addMessage(message);
        }

        PaymentPlugin plugin = PluginManager.getPlugin(PaymentPlugin.class);
        plugin.getPaymentManager().updateWallet(result.mWallet);
        RedPacketLogger.onSendRedPacketSuccessEvent(param, source, packet, this.topUserService.getLogParams());
    }

    /**
     * Shows each kept tip whose shown flag is false. The detail-hidden, fragment-detached and
     * reconnect callbacks all call this.
     */
    public final void refreshFloatTips() {
        if (this.floatTipsHolder != null) {
            List<LiveNormalRedPacketFloatTipsView> floatTipsViews = this.floatTipsHolder.tipsViews;
            if (floatTipsViews != null && !floatTipsViews.isEmpty()) {
                for (LiveNormalRedPacketFloatTipsView view : this.floatTipsHolder.tipsViews) {
                    if (!view.shown) {
                        view.show();
                    }
                }
            }
        }
    }

    /**
     * A known id is merged into the existing packet and its tip refreshed. A new one is stamped
     * with the current stream id, put at the head and given a tip.
     */
    public final void addPacket(RedPacket packet) {
        RedPacket existingPacket = findPacket(this.openingPackets, packet.mId);
        if (existingPacket != null) {
            existingPacket.update(packet);
            FloatTipsHolder holder = this.floatTipsHolder;
            if (holder != null) {
                holder.updateTip(existingPacket);
                return;
            }
            return;
        }
        packet.mLiveStreamId = this.basicContext.getCurrentStreamId();
        this.openingPackets.add(0, packet);
        if (this.floatTipsHolder != null) {
            this.floatTipsHolder.addTip(packet);
        }
    }

    /**
     * A call made while a request is running is ignored. The subscription is added to the
     * presenter's disposables.
     */
    public final void subscribeWalletBalance() {
        if (!this.requesting) {
            this.requesting = true;

            PaymentPlugin plugin = PluginManager.getPlugin(PaymentPlugin.class);
            Disposable disposable = plugin.getPaymentManager().getWalletBalance()
                    .subscribe(new BalanceConsumer(this), new BalanceErrorHandler(this));
            this.disposables.add(disposable);
        }
    }

    /**
     * Returns a new injector or provider on each call, and null for any other tag.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveRedPacketInjector();
        } else if (tag.equals("provider")) {
            return new LiveRedPacketProvider();
        }
        return null;
    }

    /**
     * Keyed by this class; an unknown tag maps it to null instead of returning an empty map.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(LiveRedPacketPresenter.class, new LiveRedPacketInjector());
        } else if (tag.equals("provider")) {
            objects.put(LiveRedPacketPresenter.class, new LiveRedPacketProvider());
        } else {
            objects.put(LiveRedPacketPresenter.class, null);
        }
        return objects;
    }

    /**
     * With the holder null, later packet updates skip their tips; onStop must have run before
     * this.
     */
    @Override
    public void onDestroy() {
        this.fragmentCallback = null;
        this.floatTipsHolder = null;
        this.pageCallback = null;
    }

    /**
     * Only SUCCESS events carrying a RedPackEventPayload change anything.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPackEvent event) {
        if (event.status == RedPackEvent.RedPackEventStatus.SUCCESS) {
            Object payload = event.payload;
            if (payload instanceof RedPackEventPayload) {
                String packetId = ((RedPackEventPayload) payload).packetId;
                Iterator iterator = this.pendingPackets.iterator();

                // Marks only the first pending packet with this id as shared
                RedPacket packet;
                // If no pending packet has the id, the loop returns without change.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    packet = (RedPacket) iterator.next();
                } while (!StringUtils.isEqual(packet.mId, packetId));

                packet.mHasShared = true;
            }
        }
    }
}
