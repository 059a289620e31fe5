/*
 * Drives the magic face effect entry on the live push screen. On bind it registers for EventBus,
 * builds a lazy view helper over the push context's effect controller, and adds an entry to the
 * function panel. It also starts pre-downloading faces, routes voice command type 6 to
 * onLiveEvent, and hooks face-change reporting. Both the entry click and the open voice command go
 * through showMagicFaceDialog, which creates one emoji fragment and one dialog lazily and reuses
 * them. MagicEvent messages and other voice commands close the dialog, while reportFaceChange
 * times how long each face stays applied using lastFaceStartTime.
 */
package live.effect;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.core.basic.pushclient.DaenerysLiveCameraInitializer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPagePlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.post.render.RenderHelper;
import app.project.event.MagicEvent.EventSourceType;
import app.project.event.MagicEvent;
import app.availability.PluginManager;
import app.live.tab.lazy.MagicPanelKey;
import app.live.tab.lazy.LazyViewController;
import app.live.tab.icon.RecordType;
import app.helper.CommonHelper;
import app.log.ClientLogger;
import app.magic.download.MagicFaceDownloadState;
import app.magic.listener.OnMagicFaceSelectListener;
import j.a.a.listeners.ResultConsumer;
import live.function.FunctionItemId;
import live.function.item.FunctionItem;
import live.function.item.FunctionItemConfig;
import live.function.panel.FunctionItemClickListener;
import live.push.PushContext;
import live.push.stream.LiveStreamContext;
import live.report.FeedLogger;
import live.robot.RobotAudio;
import live.robot.RobotPlayCallback;
import livebasic.context.LivePushCallerContext;
import app.live.core.show.basic.widget.LiveDialogFragment;
import livecommon.biz.LiveBizType;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import net.toast.ToastUtil;
import app.core.utility.StringUtils;
import voice.command.VoiceCommand;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播里的美放逻辑
 */
public class MagicFacePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public LivePushCallerContext liveRoomInfo;
    @Inject
    public BeautyProvider injectedParams;
    //直播的上下文参数
    @Inject
    public KwaiConversation liveInjectedState;
    //直播流上下文参数
    @Inject
    public LiveStreamContext liveStreamContext;
    /**
     * Taken from liveInjectedState in onBind. Later code such as onLiveEvent,
     * showMagicFaceDialog's helper and the face-change hook relies on it being set.
     */
    public PushContext pushContext;

    //魔法表情的弹出dialog
    public LiveMagicFaceEffectDialogFragment filterDialog;
    /**
     * Start time of the face currently applied, in epoch milliseconds, set and read by
     * reportFaceChange; it is zeroed on unbind.
     */
    public long lastFaceStartTime;
    /**
     * Created on the first show and reused, so every dialog built later wraps this same fragment.
     */
    public Fragment magicEmojiFragment;
    public MagicEmoji.MagicFace currentFace;
    /**
     * Set to true only while the voice-triggered open runs; cleared by the entrance click and by
     * unbind.
     */
    public boolean dismissing;
    /**
     * While true, the entrance click shows a toast instead of opening the dialog.
     */
    public boolean faceDialogShown;
    public OnMagicFaceSelectListener<MagicEmoji.MagicFace> magicFaceCallback;//实际选择贴纸回调
    public LazyViewController magicFaceHelper;
    @Provider
    public MagicFaceProvider magicFaceProvider = new MagicFaceListener(this);

    public static Integer getIconResId() {
        return 2131234231;
    }

    public static Integer getTitleResId() {
        return 2131690015;
    }

    @Override
    public void onBind() {
        //注册事件通知
        EventBus.getDefault().register(this);
        pushContext = liveInjectedState.pushContext;
        magicFaceHelper = PluginManager.get(MagicEmojiPagePlugin.class).newMagicFaceCollectionHelper(pushContext.effectController, getRootView(), RecordType.LIVE);
        Integer defaultIndex = CommonHelper.wrapInt(false, -1);
        FunctionItemConfig c = new FunctionItemConfig();
        c.visibleSupplier = com.google.common.base.Suppliers.ofInstance(true);
        // Unlike the beauty entry, this entry's selected supplier is fixed to false.
        c.selectedSupplier = com.google.common.base.Suppliers.ofInstance(false);
        c.redDotSupplier = com.google.common.base.Suppliers.ofInstance(false);
        c.iconSupplier = MagicFacePresenter::getIconResId;
        c.titleSupplier = MagicFacePresenter::getTitleResId;
        c.badgeSupplier = CommonHelper.wrapObject(defaultIndex, null);
        c.tipSupplier = CommonHelper.wrapObject(defaultIndex, null);
        c.clickListener = this::onEntranceClick;
        c.showListener = this::reportEntranceShown;
        liveRoomInfo.functionItemManager.addItem(new FunctionItem(FunctionItemId.FUNCTION_ITEM_ID_MAGIC_FACE, c));
        // Face pre-download starts at bind, with both flags false, before the user ever opens the
        // panel.
        PluginManager.get(MagicEmojiPlugin.class).getMagicFacePreDownloader().startPreDownload(false, false);
        liveRoomInfo.voiceRobot.registerCommandHandler(6, this::onLiveEvent);
        // Every face change in the push context reaches reportFaceChange with the old and new
        // face.
        pushContext.onMagicFaceChangedListener = this::reportFaceChange;
    }

    @Override
    public void onUnbind() {
        //注销事件通知
        //页面退出的时候所有的状态都重置
        EventBus.getDefault().unregister(this);
        // Destroys the helper's view and resets dismissing and the start time, so a later bind
        // starts from a clean state.
        magicFaceHelper.onDestroyView();
        dismissing = false;
        lastFaceStartTime = 0;
    }

    /**
     * Example: null to A starts the clock. A to B with different ids logs A's duration and
     * restarts the clock. A to a face with the same id does nothing. A to null logs A and leaves
     * the clock as is. Null to null returns at once.
     */
    public void reportFaceChange(MagicEmoji.MagicFace lastMagicFace, MagicEmoji.MagicFace newEffect) {
        if (lastMagicFace == null && newEffect == null) {
            return;
        }

        if (lastMagicFace == null) {
            lastFaceStartTime = System.currentTimeMillis();
            return;
        }

        if (newEffect == null) {
            FeedLogger.logMagicFaceDuration(lastMagicFace, lastFaceStartTime, liveRoomInfo.logInfo.getLiveStreamPackage());
        } else if (!StringUtils.isEqual(lastMagicFace.mId, newEffect.mId)) {
            FeedLogger.logMagicFaceDuration(lastMagicFace, lastFaceStartTime, liveRoomInfo.logInfo.getLiveStreamPackage());
            lastFaceStartTime = System.currentTimeMillis();
        }
    }

    public void onLiveEvent(VoiceCommand onLiveLifecycleEvent) {
        // While a voice party or its KTV variant is running, the robot plays its no-operation
        // audio and the command is otherwise ignored.
        if (liveRoomInfo.bizManager.isBizRunning(LiveBizType.VOICE_PARTY) || liveRoomInfo.bizManager.isBizRunning(LiveBizType.VOICE_PARTY_KTV)) {
            liveRoomInfo.voiceRobot.playAudio(RobotAudio.ROBOT_NO_OPERATION.getAudioFilePath(), new RobotPlayCallback());
            return;
        }
        // 语音指令6001：打开魔法表情面板
        if (onLiveLifecycleEvent.result.action.type == 6001) {
            // dismissing is true only while the dialog opens, the function panel hides and the
            // reply starts; it is reset before returning.
            dismissing = true;
            showMagicFaceDialog();
            liveRoomInfo.functionItemManager.hidePanel();
            liveRoomInfo.voiceRobot.playReply(onLiveLifecycleEvent.reply, new RobotPlayCallback());
            dismissing = false;
        } else {
            // Any other action closes the dialog if it is visible and then inflates the lazy view
            // helper. With no visible dialog, it clears the applied face instead.
            if (filterDialog != null && ((LiveDialogFragment) filterDialog).isVisible()) {
                ((LiveDialogFragment) filterDialog).dismissAllowingStateLoss();
                if (magicFaceHelper != null) {
                    magicFaceHelper.inflate();
                }
            } else {
                pushContext.clearMagicFace();
            }
        }
    }


    //点击魔法表情入口
    public boolean onEntranceClick(View view, FunctionItemId id) {
        FunctionItemClickListener t = liveRoomInfo.functionItemClickListener;
        if (t != null) {
            t.onItemClick();
        }
        // A toast replaces the dialog while faceDialogShown is true, and the click is still
        // reported as handled.
        if (faceDialogShown) {
            ToastUtil.show(2131693973);
            return true;
        }
        dismissing = false;
        showMagicFaceDialog();
        // The click is logged only after the dialog was requested, with action
        // CLICK_MAGIC_FACE_ENTRANCE.
        ClientContent.LiveStreamPackage n = liveRoomInfo.logInfo.getLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CLICK_MAGIC_FACE_ENTRANCE";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = n;
        ClientLogger.log(1, elementPackage, contentPackage);
        return true;
    }

    //弹框可见时关闭
    public boolean dismissFilterDialog() {
        // Returns true only when a visible dialog was dismissed. State loss is allowed, so it can
        // run after the host has saved its state.
        if (filterDialog != null && ((LiveDialogFragment) filterDialog).isVisible()) {
            ((LiveDialogFragment) filterDialog).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }
    //埋点
    public void reportEntranceShown() {
        // Wired as the entry's show listener; logs action SHOW_MAGIC_FACE_ENTRANCE with the
        // current stream package.
        ClientContent.LiveStreamPackage n = liveRoomInfo.logInfo.getLiveStreamPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SHOW_MAGIC_FACE_ENTRANCE";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = n;
        ClientLogger.logWithExtras(3, elementPackage, contentPackage, null, null);
    }

    //显示编辑美放弹出框
    public final boolean showMagicFaceDialog() {
        // Render and camera preparation run on every call, even when the tag check below finds the
        // dialog already open.
        RenderHelper.prepare();
        DaenerysLiveCameraInitializer.initialize();
        FragmentManager childFragmentManager = ((Fragment) liveRoomInfo.fragment).getChildFragmentManager();
        // Stops without showing the dialog when the lookup for "LiveMagicFaceEffectDialogFragment"
        // gives a non-null result.
        if (childFragmentManager.findFragmentByTag("LiveMagicFaceEffectDialogFragment") != null) return true;//已经弹出

        // The emoji page fragment is built only once, with panel key live and record type LIVE.
        if (magicEmojiFragment == null) {
            MagicEmojiPagePlugin magicEmojiPagePlugin = PluginManager.get(MagicEmojiPagePlugin.class);
            MagicPanelKey panelKey = new MagicPanelKey("live");
            panelKey.recordType = RecordType.LIVE;
            magicEmojiFragment = magicEmojiPagePlugin.newMagicEmojiFragment(panelKey.build(), null, null);
        }
        //设置点击回调
        magicFaceCallback = new MagicFaceDialogListener(this);
        // A new selection callback is created on each show, and it is subscribed only if the
        // fragment implements ResultConsumer.
        if (magicEmojiFragment instanceof ResultConsumer) {
            ((ResultConsumer) magicEmojiFragment).subscribe(magicFaceCallback);
        }
        // The dialog wraps the same fragment and helper, so it too is created once and shown again
        // on later calls.
        if (filterDialog == null) {
            //编辑/选择美放
            filterDialog = LiveMagicFaceEffectDialogFragment.newInstance(magicEmojiFragment, magicFaceHelper);
        }
        //弹出
        ((KwaiDialogFragment) filterDialog).show(childFragmentManager, "LiveMagicFaceEffectDialogFragment");
        // Returns true whether the dialog was shown or was already present.
        return true;
    }

    @Override
    public Object getObjectByTag(String name) {
        // Same tag scheme as the beauty presenter: injector and provider yield objects, anything
        // else gives null.
        if (name.equals("injector")) {
            return new MagicFacePresenterInjector();
        }
        if (name.equals("provider")) {
            return new MagicFacePresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        // Always a single entry keyed by this class, with a null value for an unknown tag.
        Map<Class, Object> objectMap = new HashMap<>();
        if (name.equals("injector")) {
            objectMap.put(MagicFacePresenter.class, new MagicFacePresenterInjector());
            return objectMap;
        }
        if (name.equals("provider")) {
            objectMap.put(MagicFacePresenter.class, new MagicFacePresenterProvider());
            return objectMap;
        }
        objectMap.put(MagicFacePresenter.class, null);
        return objectMap;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent event) {
        // Only a MAGIC-source event with opened false closes the dialog; other events are ignored.
        if (event.sourceType == EventSourceType.MAGIC) {
            if (!event.opened) {
                dismissFilterDialog();
            }
        }
    }


}
