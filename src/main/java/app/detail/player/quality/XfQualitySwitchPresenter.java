/*
 * Lets the user switch a detail-page video between high and normal quality, and offers a quality
 * dialog when high-quality playback keeps buffering. The quality list holds high (type 2) at index
 * 0 and normal (type 1) at index 1, and isHighQuality maps to those indices whenever the control
 * panel is updated. setHighQuality is the one path that changes quality: it updates the flag,
 * tells PlayerHolder to switch and stores the choice. It is reached from selectQuality and from a
 * QualitySwitchEvent for the same photo. Buffering longer than three seconds runs
 * showQualityDialog, unless buffering end, a player error or unbind cancels it first.
 */
package app.detail.player.quality;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.feed.player.ui.KwaiXfControlPanel;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.util.DateUtils;

import app.config.SwitchConfig;
import app.detail.events.QualitySwitchEvent;
import app.detail.log.LogListener;
import app.detail.player.PlayerHolder;
import app.detail.qualitydialog.QualityDialogCancelCallback;
import app.detail.qualitydialog.QualityDialogConfirmCallback;
import app.detail.xfutil.XfPlayerUtils;
import app.feed.util.FeedHelper;
import app.helper.CommonHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.log.ClientLogger;
import app.player.representation.RepresentationListener;
import app.post.EventBusHelper;
import app.prefs.provider.FilterPreferences;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.widget.dialog.DialogBuilder;
import lib.player.ui.model.QualityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class XfQualitySwitchPresenter extends DetailQualityPresenter implements InjectorProvider {

    /**
     * Posted on buffering start and removed on buffering end, player error and unbind. It is a
     * single instance, so those removals match it.
     */
    public final Runnable retryRunnable = this::showQualityDialog;
    public final IMediaPlayer.OnErrorListener playerErrorListener = this::onPlayerError;

    /**
     * Null until getQualityList builds it; code that indexes into it checks for null first.
     */
    @Nullable
    public List<QualityItem> qualityList;

    /**
     * True selects list index 0 (high quality); false selects the last index.
     */
    public boolean isHighQuality;

    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    @Inject
    public PlayerHolder playerController;

    @Inject
    public QPhoto photo2;

    public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerBufferInfo;

    @Override
    public void onBind() {
        super.onBind();
        // Any stored quality other than 1 counts as high.
        isHighQuality = FilterPreferences.getVideoQuality() != 1;
        // The buffering and error listeners are attached only for photos where quality switching
        // is enabled.
        if (XfPlayerUtils.isQualitySwitchEnabled(photo2)) {
            playerController.getPlayer().addOnInfoListener(playerInfoListener);
            playerController.getPlayer().addOnErrorListener(playerErrorListener);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        ThreadUtils.mainHandler.removeCallbacks(retryRunnable);
        playerController.getPlayer().removeOnInfoListener(playerInfoListener);
        playerController.getPlayer().removeOnErrorListener(playerErrorListener);
    }

    @Override
    public void onCreate() {
        // EventBus registration follows create and destroy, so QualitySwitchEvent is received
        // across rebinds rather than only while bound.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QualitySwitchEvent event) {
        // Only video photos react, and only to events for the same photo id; an event with an
        // empty id is ignored.
        if (photo2 == null || !photo2.isVideoType()) {
            return;
        }

        if (event == null || TextUtils.isEmpty(event.photoId)) {
            return;
        }

        if (!event.photoId.equals(photo2.getPhotoId())) {
            return;
        }

        // The panel selection is updated only if the list has been built, but the quality switch
        // below happens either way.
        if (qualityList != null) {
            playerView.getControlPanel().setSelectedQuality(qualityList.get(event.highQuality || qualityList == null ? 0 : qualityList.size() - 1).qualityType);
        }
        setHighQuality(event.highQuality);
    }

    public boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        ThreadUtils.mainHandler.removeCallbacks(retryRunnable);
        return false;
    }

    public boolean onPlayerBufferInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Example: if buffering starts at t=0 ms, the dialog check runs at 3000 ms, unless
                // a buffering end at, say, 1200 ms cancels it first.
                ThreadUtils.mainHandler.postDelayed(retryRunnable, 3000);
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                ThreadUtils.mainHandler.removeCallbacks(retryRunnable);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // On the first frame, the control panel's representation listener is told the
                // current quality, but only when the quality view is visible and the list exists.
                TextView qualityView = playerView.getControlPanel().qualityView;
                boolean showQuality = qualityView != null && qualityView.getVisibility() == View.VISIBLE;
                if (showQuality) {
                    if (qualityList != null) {
                        KwaiXfControlPanel controlPanel = playerView.getControlPanel();
                        // High quality picks index 0 (type 2); normal quality picks the last index
                        // (type 1).
                        int quality = qualityList.get(isHighQuality || qualityList == null ? 0 : qualityList.size() - 1).qualityType;
                        RepresentationListener representationListener = controlPanel.representationListener;
                        if (representationListener != null) {
                            representationListener.representationChangeEnd(quality);
                        }
                    }
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public int getSelectedQualityIndex() {
        // Example: with the two-item list, normal quality gives index 1, while high quality or a
        // missing list gives 0.
        int selectedQualityIndex = 0;
        if (!isHighQuality && qualityList != null) {
            selectedQualityIndex = qualityList.size() - 1;
        }
        return selectedQualityIndex;
    }

    @Override
    public void bindQualityItem(QualityItem quality) {
        // Logs the chosen item with its quality name as JSON params. A JSON failure is only
        // logged, and the event is still sent.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DEFINITION";
        elementPackage.type = 1;

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("definition", quality.qualityName);
        } catch (JSONException e) {
            Logger.logException("PayCourseXfQualitySwitc", e);
        }
        elementPackage.params = resultJson.toString();
        ClientLogger.logEvent(1, elementPackage, FeedHelper.toContentPackage(photo2.mEntity));
    }

    @Override
    public void selectQuality(QualityItem qualityInfo) {
        playerView.getControlPanel().setSelectedQuality(qualityInfo.qualityType);
        // Only qualityType 2 sets isHighQuality.
        setHighQuality(qualityInfo.qualityType == 2);
        // A RESUME PlayEvent follows the switch.
        EventBus.getDefault().post(new PlayEvent(photo2.mEntity, PlayEvent.Status.RESUME, 1));
    }

    public final void setHighQuality(boolean isHighQuality) {
        this.isHighQuality = isHighQuality;
        playerController.switchQuality(isHighQuality);
        // Stores 2 for high and 1 for normal under "video_quality_selected".
        CommonHelper.putInt(FilterPreferences.preferences, "video_quality_selected", isHighQuality ? 2 : 1);
    }

    @Override
    public void onQualityPanelShow() {
        // Opening and dismissing the panel both log the DEFINITION_ENTRANCE element, each with a
        // different first argument to the logger.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DEFINITION_ENTRANCE";
        elementPackage.type = 1;
        ClientLogger.logEvent(1, elementPackage, FeedHelper.toContentPackage(photo2.mEntity));
    }

    @Override
    public void dismissQualityPanel() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DEFINITION_ENTRANCE";
        elementPackage.type = 1;
        ClientLogger.logEventWithExtras(6, elementPackage, FeedHelper.toContentPackage(photo2.mEntity), null, null);
    }

    @Override
    public List<QualityItem> getQualityList() {
        // Rebuilds the list on every call and keeps it in qualityList. High comes first because
        // index 0 means high everywhere else in this class.
        QualityItem qualityInfoOfDefinition = new QualityItem(1, getContext().getString(R.string.detail_normal_definition), null);
        QualityItem qualityInfoOfHighDefinition = new QualityItem(2, getContext().getString(R.string.detail_high_definition), null);

        qualityList = new ArrayList<>();
        qualityList.add(qualityInfoOfHighDefinition);
        qualityList.add(qualityInfoOfDefinition);
        return qualityList;
    }

    public final void showQualityDialog() {
        // Offered only while playing in high quality.
        if (!isHighQuality) {
            return;
        }

        boolean showQualityDialog = true;
        // Unless the pay-course switch is on, the dialog is skipped when the stored show time
        // falls on the same day. A default of 0 applies when no time is stored.
        boolean needCourseDialog = SwitchConfig.getBoolean("key_enable_pay_course_switch", false);
        if (!needCourseDialog) {
            long lastShowDialogTime = FilterPreferences.preferences.getLong("quality_change_dialog_show_time", 0);
            boolean isSameDay = DateUtils.isSameDay(lastShowDialogTime);

            if (isSameDay) {
                showQualityDialog = false;
            }
        }

        if (showQualityDialog) {
            Activity activity = (GifshowActivity) getActivity();
            // A missing or finishing activity skips the dialog. Otherwise it is built
            // non-cancelable, with confirm and cancel callbacks for the current photo.
            if (activity != null && !activity.isFinishing()) {
                QPhoto currentPhoto = photo2;
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setStyle(35);
                builder.cancelable = false;
                builder.positiveCallback = new QualityDialogConfirmCallback(currentPhoto);
                builder.negativeCallback = new QualityDialogCancelCallback();
                builder.build().show();
            }
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class's entry to the parent's map; for tags other than "injector" the entry is
        // null.
        Map<Class, Object> objects = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            objects.put(XfQualitySwitchPresenter.class, new XfQualitySwitchInjector());
        } else {
            objects.put(XfQualitySwitchPresenter.class, null);
        }
        return objects;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an injector; any other tag gives null.
        if (tag.equals("injector")) {
            return new XfQualitySwitchInjector();
        } else {
            return null;
        }
    }

}
