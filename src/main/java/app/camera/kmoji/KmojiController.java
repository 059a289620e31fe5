/*
 * Manages the Kmoji edit entry over the camera preview. The entry is shown when the selected magic
 * face is a Kmoji show item and the effect controller reports a Kmoji effect. It is hidden when
 * capture starts or is interrupted and restored when capture stops. shouldShowKmojiEditor carries
 * the entry's visibility across capture and across view destruction and recreation, and both
 * restoring paths reset it after use. A click either opens the download dialog or posts a
 * KmojiJumpEvent that KmojiManager turns into the Kmoji activity launch, and the KmojiResultEvent
 * posted back updates the face's JSON data and the effect.
 */
package app.camera.kmoji;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.availability.PluginManager;
import app.camera.effects.controller.BaseCameraController;
import app.camera.magic.MagicFaceSelector;
import app.camera.record.CaptureStateTracker;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.capture.effect.EffectDescriptionListener;
import app.capture.effect.sdk.EffectController;
import app.helper.CommonHelper;
import app.live.tab.icon.RecordType;
import app.magicemoji.event.KmojiJumpEvent;
import app.magicemoji.event.KmojiResultEvent;
import app.magic.util.MagicFaceFiles;
import app.magicemoji.panel.MagicFaceDownloadPresenter;
import app.post.ResourceHelper;
import app.runtime.AppConfig;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.core.main.widget.tips.TipsViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class KmojiController extends BaseCameraController implements EffectDescriptionListener {
    public ViewStub viewStub;
    /**
     * Saved visibility of the entry. It is set on capture start, interrupt or view destruction,
     * and onCaptureStop and onViewCreated consume it and reset it to false.
     */
    public boolean shouldShowKmojiEditor = false;
    /**
     * Inflated edit entry; stays null until updateKmojiVisibility(true) first inflates the stub.
     */
    public View kmojiView;
    public TipsViewHolder tipsViewHolder;
    /**
     * Source of the selected magic face, read on every click, effect update and result event.
     */
    public MagicFaceSelector kmojiSource;

    public KmojiController(@NonNull RecordType recordType, @NonNull RecordFragmentContext fragmentContext,
                           MagicFaceSelector source) {
        super(recordType, fragmentContext);
        this.kmojiSource = source;
    }

    @Override
    public void onCaptureStart() {
        CaptureStateTracker.onCaptureStart(this);
        // OR keeps a true value saved earlier. Example: the entry is visible,
        // isInterruptCaptureStart saves true and hides it, and canShowKmojiEditor now reads false,
        // so true | false keeps true.
        this.shouldShowKmojiEditor |= canShowKmojiEditor();
        // Hidden for the duration of recording; onCaptureStop brings it back from the saved flag.
        updateKmojiVisibility(false);
        StringBuilder sb = new StringBuilder();
        sb.append("onCaptureStart mShouldShowKmojiEditorOnIdleState:");
        CommonHelper.logBooleanD(sb, this.shouldShowKmojiEditor, "KmojiController");
    }

    public final boolean canShowKmojiEditor() {
        // Needs tipsViewHolder from onViewCreated. kmojiView is assigned whenever the holder
        // inflates.
        return this.tipsViewHolder.isInflated() && this.kmojiView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isInterruptCaptureStart() {
        // Plain assignment, unlike onCaptureStart: this snapshot replaces any older saved state.
        this.shouldShowKmojiEditor = canShowKmojiEditor();
        updateKmojiVisibility(false);
        StringBuilder sb = new StringBuilder();
        sb.append("isInterruptCaptureStart mShouldShowKmojiEditorOnIdleState:");
        sb.append(shouldShowKmojiEditor);
        Logger.info("KmojiController", sb.toString());
        CaptureStateTracker.onInterruptCaptureStart(this);
        // Always returns false; the method is used for its side effects of saving and hiding the
        // entry.
        return false;
    }

    @Override
    public void onCaptureStop() {
        CaptureStateTracker.onCaptureStop(this);
        // Restores before the flag is reset, so a later start or view recreation does not reuse a
        // stale value.
        updateKmojiVisibility(this.shouldShowKmojiEditor);
        StringBuilder sb = new StringBuilder();
        sb.append("onCaptureStop mShouldShowKmojiEditorOnIdleState:");
        CommonHelper.logBooleanD(sb, this.shouldShowKmojiEditor, "KmojiController");
        this.shouldShowKmojiEditor = false;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The stub can be null if the layout lacks this id; the margin code below checks for that.
        this.viewStub = (ViewStub) view.findViewById(R.id.kmoji_edit_layout);
        // onViewCreated can run again after onDestroyView unregisters, and EventBus rejects
        // registering the same subscriber twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (this.viewStub != null) {
            // The bottom margin is 10 dp converted to pixels plus the host's offset: if the
            // conversion gives 30 and the offset is 40, the margin is 70.
            int bottomOffset = MagicFaceDownloadPresenter.getBottomOffset(AppConfig.get().getHost());
            if (this.viewStub.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) this.viewStub.getLayoutParams()).bottomMargin =
                        ResourceHelper.dpToPx(10.0f) + bottomOffset;
            }
        }
        // A fresh holder for each view, so isInflated reads false until the entry is needed again.
        this.tipsViewHolder = new TipsViewHolder(this.viewStub);
        // Restores the visibility that onDestroyView saved for the previous view.
        if (this.shouldShowKmojiEditor) {
            updateKmojiVisibility(true);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onViewCreate mShouldShowKmojiEditorOnIdleState:");
        CommonHelper.logBooleanD(sb, this.shouldShowKmojiEditor, "KmojiController");
        this.shouldShowKmojiEditor = false;
    }

    public void onEditKmoji(View view) {
        // With no selected face there is nothing to edit; the case is logged as an error and the
        // click is ignored.
        if (this.kmojiSource.getSelectedMagicFace() == null) {
            CommonHelper.logRuntimeException("onEditKmoji selected kmoji is null", "@crash");
            return;
        }
        // Faces whose files are missing go through the plugin's download dialog first;
        // KmojiDownloadListener receives its outcome.
        boolean needDownload = MagicFaceFiles.needDownload(kmojiSource.getSelectedMagicFace());
        if (needDownload) {
            PluginManager.get(MagicEmojiPlugin.class).showMagicDownloadDialog(
                    ((Fragment) this.fragment).getContext(), this.kmojiSource.getSelectedMagicFace(),
                    new KmojiDownloadListener(this));
        } else {
            // Posted on the default bus; KmojiManager's KmojiJumpEvent handler sees the show flag
            // and launches the Kmoji activity.
            EventBus.getDefault().post(KmojiJumpEvent.homePage().show().resourcePath(this.kmojiSource.getSelectedMagicFace())
                    .setMagicFaceId(this.kmojiSource.getSelectedMagicFace().mId).from(1));
        }
        CommonHelper.logBooleanC("onEditKmoji needDownload:", needDownload, "KmojiController");
    }

    public final void updateKmojiVisibility(boolean visible) {
        // the edit entry is inflated lazily, only when it first has to be shown
        if (!this.tipsViewHolder.isInflated()) {
            if (visible) {
                this.kmojiView = this.tipsViewHolder.getView(R.id.kmoji_enter_edit_layout);
                this.kmojiView.setOnClickListener(this::onEditKmoji);
            } else {
                // Hiding an entry that was never inflated does nothing, and kmojiView stays null.
                return;
            }
        }
        // INVISIBLE rather than GONE, so the entry keeps its layout space.
        ScreenUtils.setVisibility(this.kmojiView, visible ? View.VISIBLE : View.INVISIBLE, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here and registered again by the next onViewCreated.
        EventBus.getDefault().unregister(this);
        // Saves the current visibility so the next onViewCreated can restore it.
        this.shouldShowKmojiEditor = canShowKmojiEditor();
        StringBuilder sb = new StringBuilder();
        sb.append("onDestroyView mShouldShowKmojiEditorOnIdleState:");
        CommonHelper.logBooleanD(sb, this.shouldShowKmojiEditor, "KmojiController");
    }

    @Override
    public void onEffectDescriptionUpdated(@Nullable EffectDescription effectDescription, EffectSlot effectSlot) {
        MagicEmoji.MagicFace face = this.kmojiSource.getSelectedMagicFace();
        boolean isKmojiShowItem = MagicEmoji.MagicFace.isKmojiShowItem(face);
        EffectController controller;
        // All three must hold: a Kmoji show item, an existing controller, and a Kmoji effect; any
        // other update hides the entry.
        if (isKmojiShowItem && (controller = this.effectController) != null && controller.isKmojiEffect()) {
            String str = face.mKmojiJsonData;
            // An empty stored JSON leaves the recognition data unchanged.
            if (!StringUtils2.isEmpty(str)) {
                this.effectController.setKmojiRecognitionData(str);
            }
            // Recognition is disabled even when no JSON was set.
            this.effectController.setRecognitionEnabled(false);
            updateKmojiVisibility(true);
            StringBuilder sb = new StringBuilder();
            sb.append("onPrepared kmojiRecognitionData :");
            CommonHelper.logStringF(sb, str, "KmojiController");
        } else {
            updateKmojiVisibility(false);
        }
        CommonHelper.logBooleanC("onPrepared isKmoji:", isKmojiShowItem, "KmojiController");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KmojiResultEvent event) {
        MagicEmoji.MagicFace face = this.kmojiSource.getSelectedMagicFace();
        // Falls back to the face carried by the event, which KmojiManager fills from its pending
        // face.
        if (face == null && event.magicFace != null) {
            face = event.magicFace;
        }
        // Only a completed result replaces the face's JSON, and only with non-empty data.
        if (face != null && event.complete && !StringUtils2.isEmpty(event.kmojiJsonData)) {
            face.mKmojiJsonData = event.kmojiJsonData;
        }
        // On completion the entry is shown and the face is no longer a create item.
        if (face != null && event.complete) {
            updateKmojiVisibility(true);
            face.mIsKmojiCreateItem = false;
        }
        EffectController controller = this.effectController;
        if (controller != null && face != null) {
            // If the Kmoji effect is already ready, the JSON goes straight to it; otherwise the
            // face is selected again, and onEffectDescriptionUpdated applies its stored JSON when
            // it runs for the selected face.
            if (controller.isEffectReady() && this.effectController.isKmojiEffect()) {
                this.effectController.setKmojiRecognitionData(face.mKmojiJsonData);
            } else {
                this.kmojiSource.selectMagicFace(face);
            }
        }
    }

}
