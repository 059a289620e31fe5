/*
 * Manages the live-stream beauty filter for the anchor. On bind, it applies a default beauty
 * config if the saved preference says beauty is on. It then registers a face-magic listener, a
 * beautify-change listener and an EventBus subscription, and adds a beauty entry to the function
 * panel. Clicking that entry opens a LiveBeautifyFragment seeded with the current enabled flags,
 * while a BeautifyChangedEvent updates both the shared BeautyState and the push context. onUnbind
 * undoes the registrations and logs how long the default beauty stayed applied.
 */
package live.effect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.basic.pushclient.DaenerysLiveCameraInitializer;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.prettify.PrettifyInitializer;
import app.beauty.BeautifyConfig;
import app.edit.beauty.BeautifyChangedEvent;
import app.log.ClientLogger;
import app.utility.ThreadUtils;
import live.function.FunctionItemId;
import live.function.item.FunctionItem;
import live.function.item.FunctionItemConfig;
import live.function.panel.FunctionItemClickListener;
import live.push.PushContext;
import live.beauty.BeautyState;
import livebasic.context.LivePushCallerContext;
import app.live.util.LiveDebugLogger;
import livebasic.prefs.LivePreferences;
import livecore.beauty.LiveBeautyHelper;
import livebeauty.dialog.LiveBeautifyFragment;
import livebeauty.dialog.listener.OnBeautifyChangeListener;
import live.report.FeedLogger;
import widget.popup.builder.PopupDialogBuilder;
import app.prefs.provider.FilterPreferences;
import app.biz.BizUtil;
import app.live.tab.icon.RecordType;
import app.helper.CommonHelper;
import app.availability.PluginManager;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class BeautyPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Holds the open beauty panel. It is set when the entrance is clicked and cleared by
     * onDialogDismiss, so null means no panel opened here is showing.
     */
    @Nullable
    public LiveBeautifyFragment beautyDialog;
    @Inject
    public KwaiConversation liveInjectedState;
    @Inject
    public LivePushCallerContext liveRoomInfo;
    /**
     * Exposed to other presenters through the provider mechanism, backed by an implementation
     * bound to this presenter; the entrance click reads the current beautify config from it.
     */
    @Provider
    public BeautyProvider beautyProvider = new BeautyProviderImpl(this);
    public BeautifyConfig beautyModel; //当前选择的美化
    public PushContext pushContext;
    public long lastOpenTime; //上一次打开的时间
    /**
     * These two flags are copied into each new panel when the entrance is clicked.
     */
    public boolean beautyEnabled;
    public boolean faceEnabled;
    public OnBeautifyChangeListener beautyListener = new BeautyListener(this);
    public FaceMagicController.FaceMagicListener faceMagicListener = new FaceMagicListenerImpl(this);
    /**
     * Token passed to ThreadUtils.removeCallbacks on unbind; it is the presenter instance itself.
     */
    public final Object lock = this;

    /**
     * Feeds the entry's title through a method reference in FunctionItemConfig.titleSupplier;
     * getIconResId does the same for the icon.
     */
    public static Integer getTitleResId() {
        return 2131696186;
    }

    public static Integer getIconResId() {
        return 2131234895;
    }

    @Override
    public void onBind() {
        // pushContext must be captured first, because the default-beauty branch and the listener
        // registration below both dereference it.
        pushContext = liveInjectedState.pushContext;
        boolean localOpen = LivePreferences.isBeautyOpen();
        // A default config is applied only when the saved preference says beauty is on. Otherwise
        // beautyModel stays null and no start time is recorded, so onUnbind skips the duration
        // log.
        if (localOpen) {
            beautyModel = LiveBeautyHelper.getDefaultBeautify();
            pushContext.setBeautify(beautyModel);
            BeautyState beautyConfig;
            if (beautyModel != null) {
                // lastOpenTime marks when the default beauty began. onUnbind uses it together with
                // beautyModel to log the duration.
                lastOpenTime = System.currentTimeMillis();
            }
            if (beautyModel != null) {
                LiveDebugLogger.log("LiveAnchorBeautyPresenter", "onLiveBeautyDefaultOpen", new String[0]);
                // Turns both flags on in the BeautyState held by the caller context, the same
                // object the BeautifyChangedEvent handler later updates.
                beautyConfig = liveRoomInfo.beautyState;
                beautyConfig.beautyOn = true;
                beautyConfig.faceBeautyOn = true;
            }
        }
        // Each of these three registrations has a matching removal in onUnbind. Binding twice
        // without unbinding would make EventBus reject the second register of the same subscriber.
        pushContext.faceMagicListeners.add(faceMagicListener);
        EventBus.getDefault().register(this);
        liveInjectedState.beautifyListenerRegistry.listeners.add(beautyListener);
        FunctionItemConfig c = new FunctionItemConfig();
        c.visibleSupplier = com.google.common.base.Suppliers.ofInstance(true);
        // The selected state comes from isBeautyEnabled, so the entry's highlight follows the
        // camera state rather than whether a beauty config is applied.
        c.selectedSupplier = this::isBeautyEnabled;
        c.redDotSupplier = com.google.common.base.Suppliers.ofInstance(false);
        c.iconSupplier = BeautyPresenter::getIconResId;
        c.titleSupplier = BeautyPresenter::getTitleResId;
        c.badgeSupplier = CommonHelper.wrapObject(CommonHelper.wrapInt(false, -1), null);
        c.tipSupplier = CommonHelper.wrapObject(-1, null);
        c.clickListener = this::onBeautyEntranceClick;
        c.showListener = this::reportBeautyEntranceShown;
        // Registers the entry under the beautify id. Clicks go to onBeautyEntranceClick, and the
        // show listener goes to reportBeautyEntranceShown.
        liveRoomInfo.functionItemManager.addItem(new FunctionItem(FunctionItemId.FUNCTION_ITEM_ID_BEAUTIFY, c));
        PrettifyInitializer.init();
    }

    @Override
    public void onUnbind() {
        pushContext.faceMagicListeners.remove(faceMagicListener);
        liveInjectedState.beautifyListenerRegistry.listeners.remove(beautyListener);
        EventBus.getDefault().unregister(this);
        // The duration is logged only when both a config and a start time exist. lastOpenTime is
        // then zeroed so a later unbind does not log the same session again.
        if (beautyModel != null && lastOpenTime != 0) {
            FeedLogger.logBeautifyDuration(beautyModel, lastOpenTime, liveRoomInfo.logInfo.getLiveStreamPackage());
        }
        lastOpenTime = 0;
        ThreadUtils.removeCallbacks(lock);
    }

    /**
     * Installed as the dialog's dismiss listener, so the reference is dropped once the panel
     * closes.
     */
    public void onDialogDismiss(DialogInterface dialogInterface) {
        this.beautyDialog = null;
    }

    /**
     * 点击美化按钮：弹窗，显示美化效果
     */
    public boolean onBeautyEntranceClick(View view, FunctionItemId p) {
        // Notifies the panel-level click listener first, if one is set, before deciding whether to
        // open the panel.
        FunctionItemClickListener t = liveRoomInfo.functionItemClickListener;
        if (t != null) {
            t.onItemClick();
        }
        // When the magic emoji plugin is unavailable, a popup is shown instead of the panel and
        // the click still counts as handled.
        if (!PluginManager.get(MagicEmojiPlugin.class).isAvailable()) {
            PopupDialogBuilder builder = new PopupDialogBuilder(getActivity());
            builder.setTitleRes(2131696193);
            builder.setPositiveTextRes(2131690456);
            BizUtil.show(builder);
            return true;
        }
        DaenerysLiveCameraInitializer.initialize();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beautify_config", beautyProvider.getBeautifyConfig());
        // A new fragment is built on every click that gets this far. It receives the beautify
        // helper, the two enabled flags, the stream log package and a callback bound to this
        // presenter.
        this.beautyDialog = new LiveBeautifyFragment();
        this.beautyDialog.setRecordType(RecordType.LIVE);//设置美化业务类型
        this.beautyDialog.beautifyHelper = liveInjectedState.beautifyHelper;
        this.beautyDialog.beautyEnabled = beautyEnabled;
        this.beautyDialog.faceEnabled = faceEnabled;
        this.beautyDialog.liveStreamPackage = liveRoomInfo.logInfo.getLiveStreamPackage();
        this.beautyDialog.beautifyCallback = new BeautifyPanelCallback(this);
        ((KwaiDialogFragment) this.beautyDialog).onDismissListener = this::onDialogDismiss;//销毁回调
        ((KwaiDialogFragment) this.beautyDialog).show(((Fragment) liveRoomInfo.fragment).getChildFragmentManager(), "BeautyFilter");
        // After the panel is shown, a click event is logged with action BEAUTY_ENTRANCE_CLICK and
        // the current stream package; the method returns true on every path.
        ClientContent.LiveStreamPackage n = liveRoomInfo.logInfo.getLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "BEAUTY_ENTRANCE_CLICK";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = n;
        ClientLogger.log(1, elementPackage, contentPackage);
        return true;
    }

    /**
     * Wired as the entry's show listener; logs action BEAUTY_ENTRANCE_SHOW with the current stream
     * package.
     */
    public void reportBeautyEntranceShown() {
        ClientContent.LiveStreamPackage n = liveRoomInfo.logInfo.getLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "BEAUTY_ENTRANCE_SHOW";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = n;
        ClientLogger.logWithExtras(3, elementPackage, contentPackage, null, null);
    }

    /**
     * Example: with the FeedLogger entry switch on, a closed built-in camera plus an open external
     * camera gives true. With the switch off, the same state gives false, because only the
     * built-in camera is checked.
     */
    public Boolean isBeautyEnabled() {
        if (FeedLogger.isBeautyEntryEnabled()) {
            return liveRoomInfo.captureState.isCameraOpen() || liveRoomInfo.captureState.isExternalCameraOpen();
        }
        return liveRoomInfo.captureState.isCameraOpen();
    }

    @Override
    public Object getObjectByTag(String name) {
        // Only the tags injector and provider yield objects; any other tag gives null.
        if (name.equals("injector")) {
            return new BeautyPresenterInjector();
        }
        if (name.equals("provider")) {
            return new BeautyPresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        // Always returns a one-entry map keyed by this class. For an unknown tag the value is null
        // rather than the map being empty.
        Map<Class, Object> objectMap = new HashMap<>();
        if (name.equals("injector")) {
            objectMap.put(BeautyPresenter.class, new BeautyPresenterInjector());
            return objectMap;
        }
        if (name.equals("provider")) {
            objectMap.put(BeautyPresenter.class, new BeautyPresenterProvider());
            return objectMap;
        }
        objectMap.put(BeautyPresenter.class, null);
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BeautifyChangedEvent applyBeauty) {
        // A null config means nothing is selected: both BeautyState flags go off and the closed
        // flag is stored in FilterPreferences. A non-null config turns both flags on and clears
        // that flag.
        beautyModel = applyBeauty.beautifyConfig;
        BeautyState beautyConfig;
        if (beautyModel == null) { //美化效果被置为空了，就是都没有选择，或者要取消美化
            beautyConfig = liveRoomInfo.beautyState;
            beautyConfig.beautyOn = false;
            beautyConfig.faceBeautyOn = false;
            FilterPreferences.setBeautyClosed(true);
        } else {
            beautyConfig = liveRoomInfo.beautyState;
            beautyConfig.beautyOn = true;
            beautyConfig.faceBeautyOn = true;
            FilterPreferences.setBeautyClosed(false);
        }
        // The push context receives the new config in both branches, including null.
        pushContext.setBeautify(beautyModel);
    }

}
