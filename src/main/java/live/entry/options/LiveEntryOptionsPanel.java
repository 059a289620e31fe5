/*
 * Builds and shows the options dialog each time a MoreOptionsEvent arrives, and closes it instead
 * if it is already showing. onBind sets flag 6 in the entry model's flag store from the expanded
 * state, loads option state from prefs and the payment plugin, and registers on EventBus; onUnbind
 * dismisses both dialogs and unregisters, so the two calls must be paired. showMoreOptions
 * collects candidate option ids, turns each one that passes its check into an OptionItem, and
 * shows an OptionDialogFragment with those items and an OptionsCallback bound to this panel. The
 * switch handlers update optionState and prefs, and dismissing the dialog clears optionDialog and
 * resets the entry state to 0.
 */
package live.entry.options;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.entry.LiveCoverEvents;
import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.kwai.library.widget.button.SlipSwitchButton;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.base.main.dialog.PendingDialog;
import app.log.ClientLogger;
import app.project.event.MagicEvent;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import kit.camera.CameraInterface;
import app.kit.widget.panel.log.params.ClientParams;
import app.kit.widget.panel.option.item.model.OptionItem;
import app.live.sidebar.v2.LiveRecommendLogger;
import live.core.feature.LiveFeature;
import app.live.core.common.basic.model.LiveInfo;
import app.live.core.common.basic.model.LiveManager;
import app.live.core.common.basic.stat.report.ElementReporter;
import app.live.core.common.basic.voice.LiveSwitchHelper;
import app.live.core.common.helper.LiveHelper;
import app.main.core.fragment.BaseDialogFragment;
import app.live.core.common.widget.dialog.SwitchChange;
import app.live.util.LiveUtils;
import app.livecover.LiveCoverFragment;
import app.live.core.entry.menu.event.MoreOptionsEvent;
import app.live.core.entry.model.LiveEntryModel;
import app.live.core.entry.stat.LiveStatLogger;
import app.live.core.flame.entry.FlameConfig;
import app.live.widget.LiveCoverIconBinder;
import app.live.core.type.model.LiveType;
import app.mvp.inject.prefs.PrefsStore;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 右侧【更多】内部按钮
 */
public class LiveEntryOptionsPanel extends PresenterManager implements InjectorProvider {

    @Inject("LIVE_ENTRY_LOGGER")
    public LiveEntryLogger entryLogger;

    /**
     * Shared entry model, read as soon as onBind starts, so it must be injected before binding.
     */
    @Inject
    public LiveEntryModel entryModel;

    /**
     * Passed to optionsBuilder's constructor; showMoreOptions reads the option flags back through
     * builder.state.
     */
    public final OptionsBuilder.OptionsState optionState;
    public final OptionsBuilder optionsBuilder;
    /**
     * The options dialog while it exists, or null; onDialogDismissed resets it to null.
     */
    @Nullable
    public OptionDialogFragment optionDialog;
    /**
     * In the code here this dialog is only ever dismissed, in onUnbind.
     */
    @Nullable
    public PendingDialog pendingDialog;

    public LiveEntryOptionsPanel() {
        optionState = new OptionsBuilder.OptionsState();
        optionsBuilder = new OptionsBuilder(optionState);
    }

    @Override
    public void onBind() {
        // Flag 6 is true exactly when the model is not expanded, and the show event is logged only
        // in that case.
        entryModel.flagStore.setFlag(6, !entryModel.isExpanded());
        if (!entryModel.isExpanded()) {
            LiveStatLogger.logShowEvent("SHOW_MORE");
        }
        // The listener is registered after the flag is set and keeps a reference to this panel.
        entryModel.flagStore.registerListener(6, new OptionFlagListener(this));
        // Read from prefs on each bind, so a toggled value left from an earlier binding is
        // replaced.
        optionState.flameOn = PrefsStore.isTuhaoOffline();
        EventBus.getDefault().register(this);
        // The only place adminEntranceEnabled becomes true, and nothing here sets it back; it
        // decides whether option 7 is shown.
        if (PluginManager.get(PaymentPlugin.class).isAvailable()) {
            optionState.adminEntranceEnabled = true;
        }
        // Preload runs whether or not the availability check above passed.
        PluginManager.get(PaymentPlugin.class).getPaymentManager().preload();
    }

    @Override
    public void onUnbind() {
        // Close any open dialogs before leaving EventBus, so a dialog does not stay open after
        // unbind.
        LiveUtils.dismissDialog(optionDialog);
        LiveUtils.dismissDialog(pendingDialog);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent event) {
        // Only closes the dialog; it is rebuilt on the next MoreOptionsEvent.
        if (event.shouldDismiss) {
            LiveUtils.dismissDialog(optionDialog);
        }
    }

    /**
     * Clearing the reference makes the next MoreOptionsEvent build a new dialog instead of closing
     * this one; the state goes back from 8 to 0.
     */
    public void onDialogDismissed(DialogInterface dialog) {
        optionDialog = null;
        entryModel.entryState.setState(0);
    }

    /**
     * Flips the stored value and ignores checked, so it stays in step with the switch only if it
     * runs once for every change.
     */
    public void onFlameSwitchChanged(SlipSwitchButton button, boolean checked, SwitchChange result) {
        optionState.flameOn = !optionState.flameOn;
    }

    /**
     * Posts whatever flameOn holds at call time, so it reports the new value only if it runs after
     * onFlameSwitchChanged.
     */
    public void postTuhaoOfflineEvent(SwitchChange result) {
        EventBus.getDefault().post(new LiveCoverEvents.TuhaoOfflineEvent(optionState.flameOn));
    }

    /**
     * The same checked value goes to the live switch helper and to the "VoiceCommentSwitch" pref.
     */
    public void onVoiceCommentSwitchChanged(SlipSwitchButton button, boolean checked, SwitchChange result) {
        LiveSwitchHelper.updateVoiceCommentSwitch(checked, CommonUtils.wrapActivity(getActivity()));
        CommonHelper.savePrefBoolean(PrefsStore.prefs, "VoiceCommentSwitch", checked);
    }

    /**
     * Both refresh callbacks only reset the entry state to 0 and ignore the result.
     */
    public void refreshEntryData(SwitchChange result) {
        entryModel.entryState.setState(0);
    }

    public void refreshSettings(SwitchChange result) {
        entryModel.entryState.setState(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMoreOptions(MoreOptionsEvent event) {
        // The click is logged even when this call only closes an open dialog.
        LiveStatLogger.logClickAction(837);
        // A second MoreOptionsEvent while the dialog is added closes it.
        if (optionDialog != null && optionDialog.isAdded()) {
            LiveUtils.dismissDialog(optionDialog);
            return;
        }

        // Only in entry mode 1 is analysisInfo refreshed from LiveManager; in other modes it keeps
        // its previous value, which decides whether option 16 appears.
        if (entryModel.entryMode == 1) {
            LiveInfo liveInfo = SingletonRegistry.get(LiveManager.class).liveInfo;
            optionState.analysisInfo = liveInfo == null ? null : liveInfo.mDataAnalysisInfo;
        }
        final OptionsBuilder builder = optionsBuilder;
        final LiveEntryModel model = entryModel;

        //设置是否显示这些选项
        ArrayList<Integer> shownOptionIds = new ArrayList<>();
        // Items are built in this id order, so the order of adds sets the order of entries in the
        // dialog.
        shownOptionIds.add(Integer.valueOf(12));
        shownOptionIds.add(Integer.valueOf(1));
        // Example: voice live enabled and type AUDIO leaves id 0 out; with voice live disabled, id
        // 0 is added for any type.
        if (!LiveHelper.isVoiceLiveEnabled() || model.liveTypeProvider.getLiveType() != LiveType.AUDIO) {
            shownOptionIds.add(Integer.valueOf(0)); //前置摄像头
        }

        shownOptionIds.add(Integer.valueOf(11)); //语音弹幕
        shownOptionIds.add(Integer.valueOf(5)); //土豪标识
        shownOptionIds.add(Integer.valueOf(2)); //内容过滤

        shownOptionIds.add(Integer.valueOf(7));
        shownOptionIds.add(Integer.valueOf(13));
        shownOptionIds.add(Integer.valueOf(16));
        shownOptionIds.add(Integer.valueOf(18)); //吉星高照
        shownOptionIds.add(Integer.valueOf(21));
        LiveType liveType = model.liveTypeProvider.getLiveType();
        // Id 22 is added when voice live is disabled, or when the type is none of KTV, VOICEPARTY,
        // VIDEO or AUDIO.
        if (!LiveHelper.isVoiceLiveEnabled() || (liveType != LiveType.KTV && liveType != LiveType.VOICEPARTY && liveType != LiveType.VIDEO && liveType != LiveType.AUDIO)) {
            shownOptionIds.add(Integer.valueOf(22));
        }

        ArrayList<OptionItem> items = new ArrayList<>();
        if (!CommonUtils.isEmpty(shownOptionIds)) {
            for (int id : shownOptionIds) {
                // Each case may still skip its id, so the item list can be shorter than
                // shownOptionIds.
                switch (id) {
                    case 0: //前置摄像头
                        // Requires model.fragment to be a LiveCoverFragment; the entry appears
                        // only while the front camera is in use.
                        if (((LiveCoverFragment) model.fragment).cameraProvider.isFrontCamera()) {
                            items.add(new OptionItem(0, 2131695347, 2131234903, builder.state.mirrorEnabled));
                            LiveStatLogger.logShowElement("SHOW_MIRROR");
                        }
                        break;
                    case 1:
                        items.add(new OptionItem(1, 2131691593, 2131234282, builder.state.giftEffectEnabled));
                        LiveStatLogger.logShowElement("SHOW_GIFT_EFFECT");
                        break;
                    case 2: //内容过滤
                        // Entries added through addItemToList are plain ones with false as their
                        // checked value.
                        CommonHelper.addItemToList(2, 2131689883, 2131234894, false, items);
                        LiveStatLogger.logShowElement("SHOW_SENSITIVE");
                        break;
                    case 5: //土豪标识
                        if (PrefsStore.isTuhaoOfflineSwitchEnabled()) {
                            items.add(new OptionItem(5, 2131697993, 2131234912, builder.state.flameOn));
                            LiveStatLogger.logShowAction(1046);
                        }
                        break;
                    case 7:
                        if (builder.state.adminEntranceEnabled) {
                            CommonHelper.addItemToList(7, 2131695558, 2131234348, false, items);
                            LiveStatLogger.logShowAction(1007);
                        }
                        break;
                    case 11: //语音弹幕
                        // Shown only when the feature is present and voiceCommentInfo is null; the
                        // last argument stays true until the
                        // "has_shown_dot_for_voice_comment_switch_in_live_entry" pref is set.
                        if (SingletonRegistry.get(LiveManager.class).hasFeature(LiveFeature.VOICE_COMMENT)) {
                            if (model.voiceCommentInfo == null) {
                                final ClientEvent.ElementPackage elementPackage = LiveRecommendLogger.generateElementPackage(1359, ClientParams.current());
                                ClientLogger.report(9, elementPackage, null, null, null);
                                items.add(new OptionItem(11, 2131693063, 2131234913, PrefsStore.isVoiceCommentEnabled(), !PrefsStore.prefs.getBoolean("has_shown_dot_for_voice_comment_switch_in_live_entry", false)));
                            }
                        }
                        break;
                    case 12:
                        // The item's checked value follows extraState, and the report is sent only
                        // when the item is shown.
                        if (model.extraState.isEnabled()) {
                            items.add(new OptionItem(12, 2131694691, 2131234921, model.extraState.isChecked()));
                            final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                            elementPackage.action = 1708;
                            ElementReporter.report(null, elementPackage);
                        }
                        break;
                    case 13:
                        CommonHelper.addItemToList(13, 2131692673, 2131234347, false, items);
                        LiveStatLogger.logShowElement("SHOW_ADMIN_SET_ENTRANCE");
                        break;
                    case 16:
                        // Needs both a non-null analysisInfo and its mIsEnableShowDataAnalysis
                        // flag.
                        if (builder.state.analysisInfo != null && builder.state.analysisInfo.mIsEnableShowDataAnalysis) {
                            items.add(new OptionItem(16, 2131693055, 2131234341, false, !PrefsStore.prefs.getBoolean("liveHasShowDataAnalysisDotInLiveEntry", false)));
                            LiveStatLogger.logShowElement("AUTHOR_CENTER");
                        }
                        break;
                    case 18:
                        if (SingletonRegistry.get(LiveManager.class).isFeatureEnabled(LiveFeature.LUCKY_STAR)) {
                            items.add(new OptionItem(18, 2131693632, 2131234902, false, !PrefsStore.prefs.getBoolean("liveHasShowLuckyStarDotInLiveEntry", false)));
                            final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                            elementPackage.action2 = "LIVE_LUCKYSTAR_ENTRANCE";
                            ClientLogger.reportWithContent(9, elementPackage, null, new ClientContentWrapper.ContentWrapper(), false);
                        }
                        break;
                    case 21:
                        CommonHelper.addItemToList(21, 2131693192, 2131234935, false, items);
                        break;
                    case 22:
                        // CLOSE adds nothing; OPEN_FLAME_SELECTED adds the item checked; any other
                        // status adds it unchecked.
                        final FlameConfig.FlameStatus status2 = model.flameStatus.getStatus();
                        if (status2 != FlameConfig.FlameStatus.CLOSE) {
                            final boolean b;
                            if (status2 == FlameConfig.FlameStatus.OPEN_FLAME_SELECTED) {
                                b = true;
                            } else {
                                b = false;
                            }
                            items.add(new OptionItem(22, 2131694167, 2131234905, b, false));
                            // Inside a room the report carries from=1; otherwise the default
                            // report is sent. Each path ends with its own break.
                            if (LiveHelper.isInRoom(model.roomInfo)) {
                                final HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("from", "1");
                                LiveCoverIconBinder.report(hashMap);
                                break;
                            }
                            LiveCoverIconBinder.reportDefault();
                            break;
                        }
                        break;
                }
            }
        }
        // The callback holds this panel and the built items, so selections come back here.
        final OptionsCallback callback = new OptionsCallback(this, items);
        // Do not show a second dialog if one is already added.
        if (optionDialog != null && optionDialog.isAdded()) {
            return;
        }
        final OptionItemsHolder items2 = new OptionItemsHolder();
        items2.items = items;
        items2.callback = callback;
        final OptionDialogFragment dialog = new OptionDialogFragment();
        ((BaseDialogFragment) dialog).dialogWidth = -1;
        ((BaseDialogFragment) dialog).dialogHeight = -2;
        dialog.itemsHolder = items2;
        // Stored before show so that the toggle check at the top of this method finds it.
        optionDialog = dialog;
        ((KwaiDialogFragment) dialog).onDismissListener = new OptionDialogDismissListener(this);
        ((KwaiDialogFragment) optionDialog).show(((Fragment) entryModel.fragment).getChildFragmentManager(), "MoreOptionContainerFragment");
        // State 8 marks the dialog as open; onDialogDismissed sets it back to 0.
        entryModel.entryState.setState(8);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag gives an object, and each call gets a new OptionsInjector.
        switch (tag) {
            case "injector":
                return new OptionsInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For any other tag the map still holds this class as a key, mapped to null, so it is
        // never empty.
        HashMap map = new HashMap();
        switch (tag) {
            case "injector":
                map.put(LiveEntryOptionsPanel.class, new OptionsInjector());
                break;
            default:
                map.put(LiveEntryOptionsPanel.class, null);
        }
        return map;
    }
}
