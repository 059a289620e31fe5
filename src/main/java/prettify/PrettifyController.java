/*
 * Ties the camera's prettify button to a set of child controllers and opens the prettify panel
 * when the button is clicked. The constructor adds the child controllers, but only when the magic
 * emoji plugin is available. Button state, resource downloads, guide handling and panel contents
 * all come from walking the children that implement PrettifyChildHandler, in the order they were
 * added. onViewCreated finds the button, wires the click listener and the event bus, and queues
 * tasks that register the download receiver and check for a guide; onDestroyView undoes this. The
 * guide and bright bubbles store state in guideInfo, guideShowing, brightBubbleShowing and
 * jumpToSecondWidget, which the next button click reads and then clears.
 */
package prettify;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.bubble.RecordBubble;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.video.viewbinder.bottom.AbsRecordBottomBarViewBinder;
import com.yxcorp.gifshow.camera.record.widget.TextImageView;
import com.yxcorp.gifshow.dialog.PostDialogPlugin;
import com.yxcorp.gifshow.experiment.PostExperimentUtils;
import com.yxcorp.gifshow.plugin.impl.prettify.PrettifyPlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;
import com.yxcorp.gifshow.prettify.options.ForbidOption;
import com.yxcorp.gifshow.prettify.utils.PrettifyHelper;

import app.camera.bubble.BubbleType;
import app.camera.controller.CameraLogger;
import app.camera.controller.base.CameraController;
import app.camera.controller.base.CameraFragment;
import app.camera.controller.base.CompositeCameraController;
import app.camera.controller.binder.BottomBarBinderProvider;
import app.camera.controller.common.CommonPrettifyController;
import app.camera.view.ViewLookup;
import app.event.PanelShowEvent;
import app.log.LogUtils;
import app.model.GuideInfo;
import app.model.response.GuideEvent;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;
import app.panel.PrettifyPanel;
import app.record.DefaultRecordSession;
import app.scene.SceneType;
import app.eventbus.EventBusUtils;
import app.util.GsonTypes;
import app.util.ReceiverUtils;
import app.image.UriUtils;
import app.util.resource.PrettifyResourceConfig;
import app.util.resource.ResourceCategory;
import app.post.resource.ResourceDownloader;
import app.widget.SafeClickListener;
import app.core.util.Log;
import app.base.util.ViewUtils;
import app.utility.plugin.Plugins;
import app.framework.common.prefs.PreferenceStore;
import core.delegate.DelegateHolder;
import app.preference.DefaultPreferences;
import core.view.BinderUtils;
import base.util.AppEnv;
import platform.async.Async;
import app.kwai.async.AsyncSchedulers;
import app.config.SwitchConfig;
import platform.prettify.PrettifyBubbleState;
import kit.ui.popup.bubble.Bubble;
import app.widget.dialog.DialogBuilder;
import app.popup.Popup;
import prettify.basic.BasicPrettifyController;
import prettify.config.GuideOption;
import prettify.config.PanelConfig;
import prettify.config.PrettifyConfig;
import prettify.extra.ExtraPrettifyController;
import prettify.extra.ExtraPrettifySupport;
import prettify.optional.OptionalPrettifyController;
import shared.Helpers;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * PrettifyHelper is built with this instance, and the click path reaches isPrettifyDisabled,
 * isResourceExist and downloadResources through helper.callback, so these overrides decide whether
 * the panel opens.
 */
public class PrettifyController extends CompositeCameraController implements PrettifyCallback, PrettifyHelper.Callback {
    /**
     * Static, so it is shared by every instance. checkAndShowGuide clears it before it requests
     * guide info, and onDestroy sets it back. This allows at most one guide request until a
     * controller is destroyed.
     */
    public static boolean guideEnabled = true;
    public AbsRecordBottomBarViewBinder bottomBarBinder;
    @Nullable
    public TextImageView prettifyButton;
    public BroadcastReceiver downloadStatusReceiver;
    @Nullable
    public RecordBubbleManager bubbleManager;
    @NonNull
    public PrettifyHelper prettifyHelper;
    public Bubble bubbleHolder;
    /**
     * Holds the negation of plugin availability (x ^ true is !x). When it is true, no children are
     * added, isPrettifyDisabled reports true, and a click shows a dialog instead of the panel.
     */
    public boolean magicEmojiUnavailable;
    /**
     * Set on every click and never cleared in this class. Once the button has been pressed,
     * showGuideInfo drops any guide that arrives later.
     */
    public boolean buttonClicked = false;
    /**
     * True from the moment the bright bubble is shown until resetBrightBubble runs. While it is
     * true, the guide bubble is suppressed and a click is treated as a click on the bright bubble.
     */
    public boolean brightBubbleShowing = false;
    public boolean guideShowing = false;
    /**
     * Stored only when a bright bubble is actually shown. Every path through
     * onSwitchPrettifyBtnClick resets it to false, so a stale request never carries over to a
     * later click.
     */
    public boolean jumpToSecondWidget;
    public GuideInfo guideInfo;
    /**
     * Mirrors the shown flag of the last PanelShowEvent for this page and activity, whatever the
     * panel type.
     */
    public boolean panelShowing;
    public SafeClickListener clickListener = new PrettifyButtonClickListener(this);

    /**
     * Logs each category and then starts its download, in list order. An empty list does nothing.
     */
    public static void startBackgroundDownload(List<ResourceCategory> list2) {
        for (ResourceCategory list3 : list2) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("background download category ");
            stringBuilder.append(list3);
            Log.info("PrettifyController", stringBuilder.toString());
            ResourceDownloader.download(list3);
        }
    }

    /**
     * PrettifyBubbleState's jump flag is reset first, so a new controller never inherits a jump
     * request from an earlier one.
     */
    public PrettifyController(@NonNull CameraPageType recordType, @NonNull CameraPageFragment baseFragment) {
        super(recordType, baseFragment);
        this.prettifyHelper = new PrettifyHelper(this);
        this.magicEmojiUnavailable = Plugins.get(MagicEmojiPlugin.class).isAvailable() ^ true;
        PrettifyBubbleState.setNeedJumpToSecondWidget(false);
        // Children are added only when the plugin is available. Without them, updateButtonState
        // finds no handler and disables the button.
        if (!this.magicEmojiUnavailable) {
            initChildWidgets(this.fragment);
        }
        // Without a binder provider, bottomBarBinder stays null and onViewCreated locates the
        // button from the view alone.
        if (baseFragment instanceof BottomBarBinderProvider) {
            this.bottomBarBinder = ((BottomBarBinderProvider) baseFragment).getBottomBarBinder();
        }
    }

    @Override
    public void updateButtonState() {
        // anyRunning becomes true at the first running handler and stays true. Once it is true,
        // the short-circuit skips isRunning on later children. Example: handlers [not running,
        // running, not running] leave the button enabled and selected. With no handler at all, the
        // button is disabled.
        boolean noPrettifyChild = true;
        boolean anyRunning = false;
        for (CameraController child : getChildren()) {
            if (child instanceof PrettifyChildHandler) {
                PrettifyChildHandler childHandler = (PrettifyChildHandler) child;
                if (anyRunning || childHandler.isRunning()) {
                    anyRunning = true;
                } else {
                    anyRunning = false;
                }
                noPrettifyChild = false;
            }
        }
        if (this.prettifyButton != null) {
            this.prettifyButton.setEnabled(!noPrettifyChild);
            this.prettifyButton.setSelected(anyRunning);
        }
    }

    @Override
    public void downloadResources() {
        // The HashSet merges categories that several children share. Because of this, the order of
        // the list below follows set iteration, not child order.
        Set<ResourceCategory> needDownloadCategories = new HashSet<>();
        for (CameraController child : getChildren()) {
            if (child instanceof PrettifyChildHandler) {
                List<ResourceCategory> categories = ((PrettifyChildHandler) child).getResourceCategories();
                if (!CommonUtils.isEmpty((Collection) categories)) {
                    needDownloadCategories.addAll(categories);
                }
            }
        }
        List<ResourceCategory> needDownloadList = new ArrayList<>(needDownloadCategories);
        List<ResourceCategory> reallyNeedDownloadList = new ArrayList<>();
        // Already downloaded categories are dropped, so only missing ones are fetched.
        for (ResourceCategory i : needDownloadList) {
            if (!ResourceDownloader.isDownloaded(i)) {
                reallyNeedDownloadList.add(i);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("downloadResource ");
        stringBuilder.append(reallyNeedDownloadList);
        Log.warn("PrettifyController", stringBuilder.toString());
        // The download task is submitted asynchronously, and only when something is actually
        // missing.
        if (!CommonUtils.isEmpty((Collection) reallyNeedDownloadList)) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("startDownloadCategory ");
            stringBuilder2.append(reallyNeedDownloadList);
            Log.info("PrettifyController", stringBuilder2.toString());
            Async.submit(new StartDownloadTask(reallyNeedDownloadList));
        }
    }

    public final boolean hasRecord() {
        // Either the recorded flag or a session that already holds segments counts as a recording.
        // The session is cast to DefaultRecordSession.
        return this.recorded || (this.recordSession != null && ((DefaultRecordSession) this.recordSession).hasSegments());
    }

    public void dismissPrettifyGuide() throws Exception {
        this.bubbleManager.dismiss(BubbleType.PRETTIFY_GUIDE);
    }

    public void checkAndShowGuide() {
        this.fragment.bubbleAnchors.register(this.prettifyButton);
        // A magic face id in the intent extras or in the intent data URI blocks the guide, as do a
        // live cover page, a disabled button, an existing recording or recording in progress.
        boolean canShowGuide = guideEnabled && this.pageType != CameraPageType.LIVE_COVER && this.bubbleManager != null && !isPrettifyDisabled() && !hasRecord() && CommonUtils.getStringExtra(((Activity) this.activity).getIntent(), "magic_face") == null && TextUtils.isEmpty(UriUtils.getMagicFaceId(((Activity) this.activity).getIntent().getData())) && !this.fragment.getCurrentStatus().recording;
        // When any condition fails, a guide bubble that is already up is dismissed rather than
        // left in place.
        if (!canShowGuide) {
            if (this.bubbleManager != null) {
                this.bubbleManager.dismiss(BubbleType.PRETTIFY_GUIDE);
            }
            return;
        }
        // The flag is cleared before the request starts, so repeated calls while it is pending do
        // not issue duplicate requests.
        guideEnabled = false;
        // The request is bound to the fragment lifecycle and observed on the main thread.
        // GuideInfoConsumer receives the result, GuideErrorConsumer receives failures, and
        // GuideRequestFinallyAction runs in either case.
        Helpers.mapBody(Plugins.get(PrettifyPlugin.class).getPrettyGuideInfo(PrettifyPlugin.GuideType.VIDEO).compose(((RxFragment) this.fragment).bindToLifecycle()))
                .observeOn(AsyncSchedulers.MAIN_THREAD)
                .doFinally(new GuideRequestFinallyAction(this))
                .subscribe(new GuideInfoConsumer(this), GuideErrorConsumer.INSTANCE);
    }

    public void registerDownloadReceiver() {
        // This does nothing until onViewCreated has created the receiver; the queued
        // DownloadReceiverTask then calls this method.
        if (this.downloadStatusReceiver != null) {
            ReceiverUtils.registerLocalReceiver(AppEnv.get().getApplication(), this.downloadStatusReceiver);
        }
    }

    public void resetBrightBubble() {
        this.brightBubbleShowing = false;
    }

    public boolean shouldShowBrightBubble() {
        // Returns false whenever guide settings are disabled. Otherwise the remote switch forces
        // the bubble on; without the switch, it shows only if the user has never clicked it and it
        // has never been shown. Example: switch off, not clicked, stored count 1 gives false.
        return (this.fragment.guideSettings.disabled || (!SwitchConfig.getBoolean("pretty_bubble", false) && (DefaultPreferences.PREFS.getBoolean("has_click_prettify_bright_bubble", false) || DefaultPreferences.PREFS.getInt("has_show_prettify_bright_bubble_count", 0) != 0))) ? false : true;
    }

    /**
     * Long.MAX_VALUE marks a guide that was actually used. Example: a stored 2 becomes 3 for an
     * exposure, and any stored value becomes MAX_VALUE once the guide is used.
     */
    public final void increaseGuideShowCount(long id, boolean guideUsed) {
        Map<Long, Long> prettyGuideShowCount = DefaultPreferences.getPrettyGuideShowCounts(GsonTypes.GUIDE_COUNT_MAP_TYPE);
        // If the stored map cannot be read, nothing is counted and nothing is written.
        if (prettyGuideShowCount == null) {
            Log.warn("PrettifyController", "add pretty guide count false");
            return;
        }
        Long count = prettyGuideShowCount.get(id);
        // A guide already marked used is never counted again; the call falls through to the debug
        // log.
        if (count == null || count.longValue() != Long.MAX_VALUE) {
            Long valueOf;
            if (!guideUsed) {
                valueOf = Long.valueOf(count == null ? 1 : count.longValue() + 1);
            } else {
                valueOf = Long.valueOf(Long.MAX_VALUE);
            }
            prettyGuideShowCount.put(id, valueOf);
            // The whole map is written back as JSON under one key, so counts for every guide id
            // are kept together.
            Helpers.putJson(prettyGuideShowCount, DefaultPreferences.PREFS.edit(), "pretty_guide_show_cnts");
            return;
        }
        Log.debug("PrettifyController", "pretty guide check false before add, This should never happen");
    }

    @Override
    public void fillStatus(CurrentStatus status) {
        super.fillStatus(status);
        // Adds whether the prettify panel is showing to the shared status snapshot.
        status.prettifyPanelShowing = this.prettifyHelper.isPanelShowing();
    }

    public final void showGuideInfo(GuideEvent event) {
        GuideInfo info = event.mGuideInfo;
        boolean shouldSkip = false;
        // A finishing or destroyed activity, or a null guide, is skipped without a log. Each later
        // check logs the reason for the first condition that fails.
        if (!(((Activity) this.activity).isFinishing() || ((Activity) this.activity).isDestroyed())) {
            if (info == null) {
                shouldSkip = true;
            } else if (this.buttonClicked) {
                Log.debug("PrettifyController", "ignore guide info, btn clicked");
                shouldSkip = true;
            } else if (hasRecord()) {
                Log.debug("PrettifyController", "ignore guide info, has record");
                shouldSkip = true;
            } else if (this.prettifyButton == null || !this.prettifyButton.isShown() || !this.prettifyButton.isEnabled()) {
                Log.debug("PrettifyController", "ignore guide info, btn not show/enable");
                shouldSkip = true;
            } else if (!this.activity.isResuming() || !((Fragment) this.fragment).isAdded()) {
                Log.debug("PrettifyController", "ignore guide info, fragment not show");
                shouldSkip = true;
            } else if (PrettifyBubbleState.isBubbleAnimating() || this.brightBubbleShowing) {
                Log.debug("PrettifyController", "ignore guide info, beautify guide show");
                shouldSkip = true;
            } else {
                boolean handle = false;
                // The first handler that is not disabled and accepts the guide wins, and later
                // children are not asked. This makes the order of addChild in initChildWidgets
                // significant.
                for (CameraController child : getChildren()) {
                    if (child instanceof PrettifyChildHandler) {
                        PrettifyChildHandler childHandler = (PrettifyChildHandler) child;
                        if (!childHandler.isPrettifyDisabled() && childHandler.handleGuide(info)) {
                            handle = true;
                            break;
                        }
                    }
                }
                if (!handle) {
                    Log.debug("PrettifyController", "ignore guide info, no child handle");
                    shouldSkip = true;
                } else if (this.panelShowing) {
                    Log.debug("PrettifyController", "ignore guide info, some panel is showing");
                    shouldSkip = true;
                }
            }
        } else {
            shouldSkip = true;
        }
        if (!shouldSkip) {
            Log.debug("PrettifyController", "Got guide info");
            // The fragment's bubble manager is used here, not the bubbleManager field. If it is
            // null, the guide is silently not shown.
            RecordBubbleManager manager = this.fragment.getBubbleManager();
            if (manager != null) {
                RecordBubble recordBubble = new RecordBubble(BubbleType.PRETTIFY_GUIDE);
                recordBubble.anchorView = this.prettifyButton;
                recordBubble.message = info.mMessage;
                // The same layout is used by the bright bubble in showBrightBubble.
                recordBubble.layoutRes = 2131496461;
                recordBubble.viewAdapter = new GuideBubbleViewAdapter(this, info);
                recordBubble.showPredicate = new GuideBubbleShowPredicate(this, info);
                recordBubble.showListener = new GuideBubbleShowListener(this, info);
                recordBubble.dismissListener = new GuideBubbleDismissListener(this, info);
                manager.show(recordBubble);
            }
        }
    }

    public void bindGuideView(GuideInfo guideInfo, View view, Popup bubble, ViewGroup root, Bundle params) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(guideInfo.mMessage);
        TextView learnMoreTextView = (TextView) view.findViewById(R.id.tv_learn_more);
        // Only style 2 shows the learn-more text; every other style hides it.
        boolean showLearnMore = guideInfo.mStyle == 2;
        learnMoreTextView.setVisibility(showLearnMore ? View.VISIBLE : View.GONE);
        if (guideInfo.mStyle == 2) {
            learnMoreTextView.setText(2131692563);
        }
        // The listener covers the whole bubble view, not just the text.
        view.setOnClickListener(new GuideBubbleClickListener(this, bubble));
    }

    public void onGuideAttached(GuideInfo guideInfo, Popup bubble) {
        // Counts one exposure as not used, then records the guide so that the next button click
        // can forward it to the panel.
        increaseGuideShowCount(guideInfo.mId, false);
        this.guideShowing = true;
        this.guideInfo = guideInfo;
        CameraLogger.logGuide(guideInfo, false);
    }

    public void initChildWidgets(CameraPageFragment baseFragment) {
        // Order matters because children are walked in this order for guide handling and for
        // applyConfig. The extra and optional controllers are conditional, while the basic and
        // common ones are always added.
        if (this.fragment != null) {
            if (ExtraPrettifySupport.isSupported(this.fragment)) {
                addChild(new ExtraPrettifyController(this.pageType, this.fragment, this));
            }
            if (OptionalPrettifySupport.isSupported((CameraFragment) baseFragment, this.pageType)) {
                addChild(new OptionalPrettifyController(this.pageType, this.fragment, this));
            }
            addChild(new BasicPrettifyController(this.pageType, this.fragment, this));
            // Resource config is prepared before the common controller is constructed.
            PrettifyResourceConfig.prepare();
            addChild(new CommonPrettifyController(this.pageType, this.fragment, this));
        }
    }

    public void onBrightBubbleClick(Bubble bubble, View v) {
        Log.debug("PrettifyController", "showPrettifyBrightBubble click");
        // A click on the bright bubble behaves exactly like a click on the prettify button.
        onSwitchPrettifyBtnClick();
    }

    public void onBrightBubbleShown(Popup bubble) {
        this.brightBubbleShowing = true;
        CameraLogger.logShowEvent(7, "PRODUCE_BRIGHT_BUBBLE");
        // Stores 1 rather than incrementing. Any nonzero value makes shouldShowBrightBubble return
        // false unless the remote switch is on.
        Helpers.putInt(DefaultPreferences.PREFS, "has_show_prettify_bright_bubble_count", 1);
    }

    public void onBrightBubbleConfirm(Popup bubble, View confirm) {
        onSwitchPrettifyBtnClick();
        // Opens the panel as a button click would, then dismisses the bubble with the same code
        // that onDestroyView uses.
        bubble.dismiss(4);
    }

    public void onSwitchPrettifyBtnClick() {
        // The early returns below are checked in order: countdown, magic panel open, plugin
        // unavailable (dialog), button disabled (toast). Each one clears jumpToSecondWidget.
        this.buttonClicked = true;
        if (this.fragment.getCurrentStatus().countDowning) {
            Log.debug("PrettifyController", "onSwitchPrettifyBtnClick mIsCountDowning");
            this.jumpToSecondWidget = false;
            return;
        }
        if (this.fragment.getCurrentStatus().magicPanelShowing) {
            this.jumpToSecondWidget = false;
            Log.debug("PrettifyController", "onSwitchPrettifyBtnClick mIsMagicPanelShowing");
            return;
        }
        if (this.magicEmojiUnavailable) {
            this.jumpToSecondWidget = false;
            PostDialogPlugin dialogPlugin = Plugins.get(PostDialogPlugin.class);
            DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
            dialogBuilder.setContent(2131696193);
            dialogBuilder.setPositiveText(2131690456);
            dialogPlugin.showSimpleDialog(dialogBuilder);
            return;
        }
        if (this.prettifyButton != null && !this.prettifyButton.isEnabled()) {
            this.jumpToSecondWidget = false;
            CommonUtils.showToast(2131696526);
            return;
        }
        PrettifyHelper helper = this.prettifyHelper;
        Activity activity = this.activity;
        boolean alwaysHideOnce;
        // The button acts as a toggle. If the panel is already showing, or prettify is disabled,
        // or the activity is gone, the panel is hidden and nothing more is built.
        if (helper.callback != null && !helper.callback.isPrettifyDisabled() && activity != null && !activity.isFinishing()) {
            if (!helper.isPanelShowing()) {
                // Missing resources start a download, but the panel still opens on this same
                // click.
                if (!helper.callback.isResourceExist()) {
                    helper.callback.downloadResources();
                }
                alwaysHideOnce = false;
            } else {
                helper.hidePanel();
                alwaysHideOnce = true;
            }
        } else {
            helper.hidePanel();
            alwaysHideOnce = true;
        }
        if (!alwaysHideOnce) {
            // A bubble counts as showing only when a bubble manager exists alongside the flag.
            boolean beautifyBrightGuideShow = this.bubbleManager != null && this.brightBubbleShowing;
            boolean magicEmojiGuideShow = this.guideInfo != null && this.bubbleManager != null && this.guideShowing;
            Helpers.appendAndDebug(Helpers.concat("onSwitchPrettifyBtnClick mIsBeautifyBrightBubbleShow: ", beautifyBrightGuideShow,
                    " mNeedJumpToSecondWidget\uff1a"), this.jumpToSecondWidget, "PrettifyController");
            // A click while the bright bubble is up logs the click, resets the stored last tab for
            // the record scene to 0, and marks the bubble clicked so that shouldShowBrightBubble
            // stops showing it.
            if (beautifyBrightGuideShow) {
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "PRODUCE_BRIGHT_BUBBLE";
                LogUtils.logClickEvent(1, elementPackage, null);
                String key = SceneType.RECORD.getKey();
                Application application = AppEnv.get().getApplication();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("preference_tab");
                stringBuilder.append(key);
                PreferenceStore.Editor editor = PreferenceStore.get(application, stringBuilder.toString()).edit();
                editor.editor.putInt("last_show_prettify_tab", 0);
                editor.editor.apply();
                Helpers.putBoolean(DefaultPreferences.PREFS, "has_click_prettify_bright_bubble", true);
            }
            // The jump to the second widget is honoured only when the bright bubble was showing,
            // and the request is consumed here.
            PrettifyBubbleState.setNeedJumpToSecondWidget(beautifyBrightGuideShow && this.jumpToSecondWidget);
            this.jumpToSecondWidget = false;
            PrettifyConfig.Builder builder = new PrettifyConfig.Builder();
            GuideOption cliFilterGuideInfo;
            // The guide's tab, material and selection go into a single GuideOption object. It is
            // shared by the top-level config and the filter, beautify, makeup and style configs.
            if (magicEmojiGuideShow && this.guideInfo != null) {
                GuideOption.Builder optionBuilder = new GuideOption.Builder();
                GuideInfo info = this.guideInfo;
                optionBuilder.tabId = info.mTabId;
                optionBuilder.materialId = info.mMaterialId;
                optionBuilder.selected = info.mSelected;
                cliFilterGuideInfo = new GuideOption(optionBuilder);
            } else {
                cliFilterGuideInfo = null;
            }
            builder.guideOption = cliFilterGuideInfo;
            builder.filterConfig.guideOption = cliFilterGuideInfo;
            builder.beautifyConfig.guideOption = cliFilterGuideInfo;
            builder.makeupConfig.guideOption = cliFilterGuideInfo;
            builder.styleConfig.guideOption = cliFilterGuideInfo;
            // One default ForbidOption is shared across all configs in the same way.
            ForbidOption forbidOption = new ForbidOption(new ForbidOption.Builder());
            builder.forbidOption = forbidOption;
            builder.filterConfig.forbidOption = forbidOption;
            builder.beautifyConfig.forbidOption = forbidOption;
            builder.makeupConfig.forbidOption = forbidOption;
            builder.styleConfig.forbidOption = forbidOption;
            PrettifyConfig filterGuideInfo = builder.build();
            // Opening the panel through the guide marks it as used (MAX_VALUE), so shouldShowGuide
            // never shows it again.
            if (magicEmojiGuideShow) {
                CameraLogger.logGuide(this.guideInfo, true);
                increaseGuideShowCount(this.guideInfo.mId, true);
            }
            PrettifyBubbleState.setGuideSelected(magicEmojiGuideShow);
            // The guide is cleared so that it applies to this one opening only.
            this.guideInfo = null;
            PanelConfig panelConfig = filterGuideInfo.panelConfig;
            panelConfig.sceneKey = SceneType.RECORD.getKey();
            // Items are cleared before each child handler applies the config. The panel opens only
            // if items end up non-empty.
            filterGuideInfo.panelConfig.items.clear();
            for (CameraController child : getChildren()) {
                if (child instanceof PrettifyChildHandler) {
                    ((PrettifyChildHandler) child).applyConfig(filterGuideInfo);
                }
            }
            if (DelegateHolder.getResourceDelegate() != null) {
                ArrayList extraItems = new ArrayList<>();
                if (!CommonUtils.isEmpty((Collection) null)) {
                    filterGuideInfo.panelConfig.addItems(null);
                }
                if (!CommonUtils.isEmpty((Collection) extraItems)) {
                    filterGuideInfo.secondaryConfig.addItems(extraItems);
                }
            }
            // With no items, no fragment is added and the click changes nothing visible apart from
            // the live-cover log below.
            if (filterGuideInfo.panelConfig.items.size() > 0) {
                Bundle args = new Bundle();
                args.putSerializable("page_key", this.pageType);
                PrettifyPanelFragment panelFragment = new PrettifyPanelFragment();
                panelFragment.config = filterGuideInfo;
                filterGuideInfo.panelConfig.fragment = panelFragment;
                panelFragment.setArguments(args);
                if (this.fragment != null) {
                    panelFragment.prettifyContext = this.fragment.getPrettifyContext();
                }
                // The panel fragment goes into the host fragment's child fragment manager, in
                // helper.containerId with the tag "Prettify". The container is made visible first.
                Fragment hostFragment = this.fragment;
                FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
                if (helper.containerView != null) {
                    helper.containerView.setVisibility(View.VISIBLE);
                }
                // An IllegalArgumentException from the transaction is logged and reported as a
                // custom event instead of propagating. helper.panel is assigned only when the
                // transaction succeeds.
                try {
                    FragmentManagerImpl managerImpl = (FragmentManagerImpl) childFragmentManager;
                    FragmentTransaction transaction = new BackStackRecord(managerImpl);
                    transaction.add(helper.containerId, panelFragment, "Prettify");
                    transaction.commit();
                    helper.panel = (PrettifyPanel) panelFragment;
                } catch (IllegalArgumentException e) {
                    Log.warn("@crash", e);
                    LogUtils.logCustomEvent("prettify_exception", Log.getStackTraceString(e));
                }
                // The aggregation click is logged whether or not the transaction succeeded.
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action = 406;
                elementPackage.name = "prettify_aggregation";
                elementPackage.type = 1;
                LogUtils.logClickEvent(1, elementPackage, null);
            }
        }
        // Reached on both the open and the hide paths, but not after an early return.
        if (this.pageType == CameraPageType.LIVE_COVER) {
            CameraLogger.logClickEvent(431, "BEAUTY");
        }
    }

    public boolean shouldShowGuide(GuideInfo info) {
        // Returns true only when guide settings are enabled, info is non-null, and the stored
        // count is below mExposureCnt. A count map that cannot be read, or a guide id with no
        // entry, also counts as below the limit. Example: with mExposureCnt 3, a count of 2 gives
        // true and 3 gives false; MAX_VALUE always gives false.
        if (!this.fragment.guideSettings.disabled) {
            boolean reachedLimit;
            if (info != null) {
                Map prettyGuideShowCount = DefaultPreferences.getPrettyGuideShowCounts(GsonTypes.GUIDE_COUNT_MAP_TYPE);
                if (prettyGuideShowCount != null) {
                    Long count = (Long) prettyGuideShowCount.get(info.mId);
                    reachedLimit = count != null && count >= info.mExposureCnt;
                } else {
                    reachedLimit = false;
                }
            } else {
                reachedLimit = true;
            }
            if (!reachedLimit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The bubble manager is refreshed from the fragment on each new intent.
        this.bubbleManager = this.fragment.getBubbleManager();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The button is taken from the bottom-bar binder when there is one; the root view and
        // filter_btn id are passed to ViewLookup.find as well.
        this.prettifyButton = (TextImageView) ViewLookup.find(this.bottomBarBinder == null ? null : this.bottomBarBinder.prettifyButton, view, R.id.filter_btn);
        BinderUtils.bindClick(this.bottomBarBinder, this.prettifyButton, this.clickListener);
        // The event bus registration is needed for PanelShowEvent and is paired with the
        // unregister in onDestroyView.
        EventBusUtils.register(this);
        ViewUtils.setVisibility(View.VISIBLE, new View[]{this.prettifyButton});
        if (this.prettifyButton != null) {
            // The listener is also set through setClickListenerWithoutEnabled.
            // onSwitchPrettifyBtnClick has its own branch for a disabled button, which shows a
            // toast.
            this.prettifyButton.setClickListenerWithoutEnabled(this.clickListener);
        }
        if (this.prettifyHelper != null) {
            PrettifyHelper helper = this.prettifyHelper;
            // The panel container is panel_layout; the click path makes it visible and adds the
            // panel fragment into it.
            helper.containerView = view.findViewById(R.id.panel_layout);
            helper.containerId = R.id.panel_layout;
            // The receiver is created once per view, and its registration is deferred to a task.
            // onDestroyView unregisters it and nulls it, so a recreated view builds a new one.
            if (this.downloadStatusReceiver == null) {
                this.downloadStatusReceiver = new PrettifyReceiverHolder(this);
                addTask(new DownloadReceiverTask(this));
            }
            // The guide bubble type is registered before the guide check is queued.
            this.bubbleManager.registeredTypes.add(BubbleType.PRETTIFY_GUIDE);
            addTask(new GuideCheckTask(this));
            return;
        }
        throw null;
    }

    public void setGuideInfo(GuideInfo guideInfo) {
        // The guide is stored but marked as not showing, so a click ignores it until
        // onGuideAttached sets guideShowing.
        this.guideShowing = false;
        this.guideInfo = guideInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        // A failure to unregister is logged and swallowed. The field is nulled either way, so the
        // next onViewCreated creates a new receiver.
        if (this.downloadStatusReceiver != null) {
            try {
                ReceiverUtils.unregisterLocalReceiver(AppEnv.get().getApplication(), this.downloadStatusReceiver);
            } catch (Exception e) {
                Log.warn("PrettifyController", "unregisterReceiver ResourceDownloadStatusReceiver error", e);
            }
            this.downloadStatusReceiver = null;
        }
        // A pending guide also resets the shared selected flag, so that state from this view does
        // not leak into the next one.
        if (this.guideInfo != null) {
            PrettifyBubbleState.setGuideSelected(false);
            this.guideInfo = null;
        }
        if (this.bubbleHolder != null) {
            this.bubbleHolder.dismiss(4);
            this.bubbleHolder = null;
        }
    }

    @Override
    public boolean isPrettifyDisabled() {
        // Before onViewCreated the button is null, so prettify reports disabled until the view
        // exists.
        return this.magicEmojiUnavailable || this.prettifyButton == null || !this.prettifyButton.isEnabled();
    }

    @Override
    public void showBrightBubble(boolean needJumpToSecondWidget) {
        CurrentStatus status = this.fragment.getCurrentStatus();
        // Besides these checks, the bubble needs an active CameraActivity, a non-live page,
        // unblocked status, no recording, a page source other than 8, a bubble manager, the
        // experiment switch, and no open panel.
        if (!hasRecord() && !this.magicEmojiUnavailable) {
            Activity activity = this.activity;
            if (activity instanceof CameraActivity && this.active) {
                CameraPageType pageType = this.pageType;
                if (pageType != CameraPageType.LIVE && pageType != CameraPageType.LIVE_COVER && !status.bubbleBlocked && !status.prettifyBlocked
                        && !status.recording && CommonUtils.getIntExtra(activity.getIntent(), "camera_page_source", 0) != 8 && this.bubbleManager != null
                        && PostExperimentUtils.isBrightBubbleEnabled() && !this.panelShowing) {
                    // The jump flag is stored only on this path, so it is set only when a bubble
                    // is actually shown.
                    this.jumpToSecondWidget = needJumpToSecondWidget;
                    RecordBubble recordBubble = new RecordBubble(BubbleType.PRETTIFY_BRIGHT);
                    recordBubble.anchorView = this.prettifyButton;
                    recordBubble.setMessage(2131696189);
                    recordBubble.layoutRes = 2131496461;
                    recordBubble.viewAdapter = new BrightBubbleViewAdapter(this);
                    recordBubble.showListener = new BrightBubbleShowListener(this);
                    recordBubble.dismissListener = new BrightBubbleDismissListener(this);
                    recordBubble.clickListener = new BrightBubbleClickListener(this);
                    this.bubbleManager.show(recordBubble);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PanelShowEvent event) {
        // Only events for the same page type and activity are handled.
        if (event.pageType == this.pageType && PanelShowEvent.isForActivity(this.activity, event)) {
            boolean isPrettifyPanel = event.isPrettifyPanel();
            this.panelShowing = event.shown;
            // Another panel opening hides the prettify panel, and a prettify panel reported hidden
            // is hidden through the helper as well. Example: shown with a non-prettify panel
            // hides; shown with the prettify panel, or a non-prettify panel hiding, leaves it
            // alone.
            if ((this.panelShowing && !isPrettifyPanel) || (!event.shown && isPrettifyPanel)) {
                this.prettifyHelper.hidePanel();
            }
        }
    }

    public void setButtonClickable(boolean clickable) {
        if (this.prettifyButton != null) {
            this.prettifyButton.setClickable(clickable);
            // The pressed state is also cleared, so the button is not left drawn as pressed.
            this.prettifyButton.setPressed(false);
        }
    }

    @Override
    public boolean isResourceExist() {
        // Stops at the first handler missing resources and logs its categories. With no handlers
        // at all, it returns true.
        for (CameraController child : getChildren()) {
            if (child instanceof PrettifyChildHandler) {
                PrettifyChildHandler needHandler = (PrettifyChildHandler) child;
                if (!needHandler.isResourceExist()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("PSER isResourceExist false:");
                    stringBuilder.append(needHandler.getResourceCategories());
                    Log.warn("PrettifyController", stringBuilder.toString());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // A back press is consumed without action while the bubble animation runs. Otherwise the
        // result is whatever hidePanel reports.
        if (PrettifyBubbleState.isBubbleAnimating()) {
            Log.debug("PrettifyController", "prettifyBubble animation is running");
            return true;
        }
        return this.prettifyHelper.hidePanel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A system key is consumed when it closes a showing panel.
        if (keyCode == KeyEvent.KEYCODE_BACK && PrettifyBubbleState.isBubbleAnimating()) {
            Log.debug("PrettifyController", "prettifyBubble animation is running");
            return true;
        } else if (event == null || !event.isSystem() || !this.prettifyHelper.isPanelShowing()) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.prettifyHelper.hidePanel();
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the static flag so the next controller can request a guide again.
        guideEnabled = true;
    }
}
