package app.detail.qualitydialog;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.detail.events.QualitySwitchEvent;
import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.prefs.provider.FilterPreferences;

/**
 * The viewer, stalled in high quality, agreed to switch: the photo plays in normal quality, and
 * the dialog is not offered again that day.
 */
public class QualityDialogConfirmCallback implements ButtonListener {
    private final QPhoto photo;

    public QualityDialogConfirmCallback(QPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(PopupDialog dialog, View view) {
        FilterPreferences.preferences.edit().putLong("quality_change_dialog_show_time", System.currentTimeMillis()).apply();
        EventBus.getDefault().post(new QualitySwitchEvent(photo.getPhotoId(), false));
    }
}
