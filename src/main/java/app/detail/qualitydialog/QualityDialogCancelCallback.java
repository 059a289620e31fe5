package app.detail.qualitydialog;

import android.view.View;

import app.dialog.ButtonListener;
import app.dialog.PopupDialog;
import app.prefs.provider.FilterPreferences;

/**
 * The viewer kept high quality: the dialog is not offered again that day.
 */
public class QualityDialogCancelCallback implements ButtonListener {
    @Override
    public void onClick(PopupDialog dialog, View view) {
        FilterPreferences.preferences.edit().putLong("quality_change_dialog_show_time", System.currentTimeMillis()).apply();
    }
}
