/*
 * Fills the popup's builder with the paused title, a progress message, and resume and cancel
 * texts, then inflates the popup dialog layout as the popup's view. The sizes and speed go in as
 * byte counts and come out as short, readable strings.
 */
package app.main.core.gamecenter.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifmaker.R;

import app.dialog.PopupDialog;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * Makes the view of the dialog a paused game download shows: how much of the game is in, of its
 * size, at the speed it had.
 */
public class PauseProgressHandler implements PopupInterface.OnViewStateCallback {
    public final int speed;
    public final long allSize;
    public final long finishSize;
    public final ZtGameDownloadInfo info;
    public final Activity activity;
    public final Object extra;

    public PauseProgressHandler(int speed, long allSize, long finishSize, ZtGameDownloadInfo info, Activity activity, Object extra) {
        this.speed = speed;
        this.allSize = allSize;
        this.finishSize = finishSize;
        this.info = info;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast works only if the popup was built by a PopupDialog.Builder; any other builder
        // throws ClassCastException.
        PopupDialog.Builder builder = (PopupDialog.Builder) popup.builder;
        builder.title = activity.getString(R.string.game_download_paused);
        // Each value is shown in short form, so 1,500,000 bytes reads as about 1.5 MB. The int
        // speed is widened to long and goes through the same size formatter.
        builder.message = activity.getString(R.string.game_download_paused_progress,
                Formatter.formatShortFileSize(activity, finishSize), Formatter.formatShortFileSize(activity, allSize),
                Formatter.formatShortFileSize(activity, speed));
        builder.positiveText = activity.getString(R.string.game_download_resume);
        builder.negativeText = activity.getString(R.string.game_download_cancel);
        // With attachToRoot false, the view is returned for the popup to place, rather than being
        // added to the container here.
        return inflater.inflate(R.layout.popup_dialog, container, false);
    }
}
