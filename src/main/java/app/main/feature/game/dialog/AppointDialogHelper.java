package app.main.feature.game.dialog;

import android.view.View;
import android.widget.TextView;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifmaker.R;

import app.popup.BasePopup;

/**
 * The dialog that shows the automatic download of appointed games: the game downloading, its
 * progress and how many games are left.
 */
public final class AppointDialogHelper {
    public static final AppointDialogHelper INSTANCE = new AppointDialogHelper();

    public BasePopup mPopup;

    private AppointDialogHelper() {
    }

    public void showDownloadProgress(View root, ZtGameDownloadInfo info, int remaining, boolean animate) {
        TextView text = root.findViewById(R.id.appoint_download_progress);
        if (text == null) {
            return;
        }
        long total = info.getTotalBytes();
        int percent = total > 0 ? (int) (info.getCurrentBytes() * 100 / total) : 0;
        text.setText(root.getResources().getString(R.string.game_appoint_download_progress, info.getGameName(), percent, remaining));
    }
}
