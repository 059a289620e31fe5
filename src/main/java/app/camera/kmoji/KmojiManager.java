/*
 * Activity-scoped coordinator for the trip out to the Kmoji creation activity and back. A
 * KmojiJumpEvent with the show flag launches the activity for a result. That result, or a jump
 * event without the show flag, goes through onKmojiHomeComplete, which evicts the stale user Kmoji
 * icon from Fresco, fills any pending face and posts a KmojiResultEvent for KmojiController.
 * MagicFaceSelectedEvent stores the pending face and may open the guide dialog. Events arrive only
 * between registerEventBus and an unregister call.
 */
package app.camera.kmoji;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPlugin;

import app.availability.PluginManager;
import app.camera.effects.controller.KmojiFragmentInfo;
import app.camera.dialog.KmojiGuideDialog;
import app.helper.CommonHelper;
import app.image.UriUtils;
import app.user.helper.PresenterListFactory;
import app.live.tab.params.KmojiLaunchParams;
import app.magicemoji.event.KmojiJumpEvent;
import app.magicemoji.event.KmojiResultEvent;
import app.magicemoji.event.MagicFaceSelectedEvent;
import app.util.CommonUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class KmojiManager {
    public final GifshowActivity activity;
    /**
     * Last face from MagicFaceSelectedEvent; a completed home result fills it, attaches it to the
     * event and clears it.
     */
    public MagicEmoji.MagicFace pendingFace;
    /**
     * May be null, in which case an empty page fragment id is passed to the Kmoji activity.
     */
    public KmojiFragmentInfo fragmentInfo;
    /**
     * Kept so that no second guide dialog opens while one is showing.
     */
    public KmojiGuideDialog dialog;

    public KmojiManager(@NonNull GifshowActivity activity) {
        this.activity = activity;
    }

    public final void unregisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Accepts only the request code used by launchKmojiActivity together with resultCode -1,
        // the value of Activity.RESULT_OK; any other result is dropped.
        if (requestCode == 1000 && resultCode == -1) {
            onKmojiHomeComplete((KmojiJumpEvent) CommonUtils.getSerializableExtraSafe(intent, "KMOJI_RESULT_DATA"));
        }
    }

    public final void onKmojiHomeComplete(@NonNull KmojiJumpEvent kmojiHomeEvent) {
        // On completion the cached bitmap for the user image path is evicted, so Fresco does not
        // serve the previous image for the same file path.
        if (kmojiHomeEvent.isKmojiHomePageComplete()) {

            String firstUserKmojiImageFilePath = PluginManager.get(KmojiPlugin.class).getFirstUserKmojiImageFilePath();
            // Both checks must pass: an empty path or a missing file skips the eviction.
            boolean isNeedEvictKmojiIconCache =
                    !StringUtils2.isEmpty(firstUserKmojiImageFilePath)
                            && CommonHelper.fileExists(firstUserKmojiImageFilePath);
            if (isNeedEvictKmojiIconCache) {
                Fresco.getImagePipeline().evictFromCache(UriUtils.fromFile(new File(firstUserKmojiImageFilePath)));
            }
            StringBuilder sb = new StringBuilder();
            sb.append("clearOldKmojiIconCache kmojiIcon:");
            sb.append(firstUserKmojiImageFilePath);
            sb.append(",isNeedEvictKmojiIconCache:");
            sb.append(isNeedEvictKmojiIconCache);
            Logger.info("KmojiManager", sb.toString());
        }
        // Built on every call, so a result is posted even when isKmojiHomePageComplete is false;
        // the image path is read again here.
        KmojiResultEvent kmojiMagicFaceEvent = new KmojiResultEvent(kmojiHomeEvent.isKmojiHomePageComplete(), PluginManager.get(KmojiPlugin.class).getFirstUserKmojiImageFilePath(), kmojiHomeEvent.getKmojiJsonData());
        // The pending face is filled through the plugin and attached to the event, then cleared so
        // it is used only once.
        if (this.pendingFace != null && kmojiHomeEvent.isKmojiHomePageComplete()) {
            PluginManager.get(KmojiPlugin.class).fillExclusiveKmojiMagicFaceItem(this.pendingFace, 0);
            kmojiMagicFaceEvent.magicFace = this.pendingFace;
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("updateMagicFaceWhenJumpToCreateKmojiComplete mId:").append(this.pendingFace.mId).append(",isCreateItem:").append(this.pendingFace.mIsKmojiCreateItem).append(",kmojiIcon: "), this.pendingFace.mKmojiIcon, "KmojiManager");
            pendingFace = null;
        }
        EventBus.getDefault().post(kmojiMagicFaceEvent);
    }

    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void launchKmojiActivity(KmojiJumpEvent kmojiHomeEvent) {
        KmojiLaunchParams kmojiStartParams = new KmojiLaunchParams();
        String kmojiPageFragmentId;
        if (this.fragmentInfo == null) {
            kmojiPageFragmentId = "";
        } else {
            kmojiPageFragmentId = this.fragmentInfo.pageFragmentId;
        }
        kmojiStartParams.pageFragmentId = kmojiPageFragmentId;
        kmojiStartParams.kmojiJsonData = kmojiHomeEvent.getKmojiJsonData();
        kmojiStartParams.resourceFolder = kmojiHomeEvent.getExclusiveKmojiResourceFolder();
        kmojiStartParams.magicFaceId = kmojiHomeEvent.getMagicFaceId();
        kmojiStartParams.fragmentKey = kmojiHomeEvent.getFragmentKey();
        kmojiStartParams.fromRecognitionFragment = kmojiHomeEvent.isFromKmojiRecognitionFragment();
        Intent buildKmojiActivityIntent = PluginManager.get(KmojiPlugin.class).buildKmojiActivityIntent(this.activity, kmojiStartParams);
        // Request code 1000 must match the check in onActivityResult, and the callback routes the
        // result there.
        this.activity.startActivityForCallback(buildKmojiActivityIntent, 1000, this::onActivityResult);
        this.activity.overridePendingTransition(2130772137, 2130772036);
    }

    public final void registerEventBus() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(@NonNull KmojiJumpEvent kmojiEvent) {
        // Show events start the activity; any other jump event is handled as a finished home page
        // visit.
        if (kmojiEvent.isShow()) {
            launchKmojiActivity(kmojiEvent);
        } else {
            onKmojiHomeComplete(kmojiEvent);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onEventMainThread kmojiJumpEvent:");
        sb.append(kmojiEvent);
        Logger.info("KmojiManager", sb.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(MagicFaceSelectedEvent event) {
        // Returns before pendingFace is touched when the intent's source equals 1, so an earlier
        // pending face survives.
        if (PresenterListFactory.getSource(this.activity.getIntent()) == 1) {
            return;
        }
        // Stored before the null and type checks, so any selected face, including null, replaces
        // the pending one.
        this.pendingFace = event.magicFace;
        if (this.pendingFace == null) {
            return;
        }
        if (this.pendingFace.mResourceType != 2) {
            return;
        }
        boolean exclusiveKmojiExist = PluginManager.get(KmojiPlugin.class).isExclusiveKmojiExist();
        // The guide opens only when no exclusive Kmoji exists and no guide is showing; a dismissed
        // old dialog is replaced by a new one.
        if (!exclusiveKmojiExist && (this.dialog == null || !this.dialog.isShowing())) {
            this.dialog = new KmojiGuideDialog(this.activity, new KmojiGuideListener(this));
            this.dialog.show();
        }
        CommonHelper.logBooleanC("jumpToShowKmoji isExclusiveKmojiExist:", exclusiveKmojiExist, "KmojiManager");
    }
}
