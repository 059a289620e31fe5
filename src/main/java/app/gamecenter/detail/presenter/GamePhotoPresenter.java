/*
 * Binds the game download button, and on each tap picks a download action from the task's state
 * and hands it to the download manager. The game comes from the shared detail model's detail
 * state. It is looked up again on every call, so a switched game is picked up. Button updates and
 * progress updates both rebind the whole button.
 */
package app.gamecenter.detail.presenter;

import android.view.View;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.smile.gifmaker.R;

import app.download.concurrency.GameDownloadManager;
import app.gamecenter.download.DownloadParams.DownloadAction;
import app.gamecenter.model.GameInfo;
import app.tracker.GameActivityTracker;

/**
 * A game video's download button: it shows what a tap would do for the video's game, and a tap
 * starts, pauses or resumes its download.
 */
public class GamePhotoPresenter extends GameDownloadPresenter {
    public ZtGameDownloadView downloadView;

    @Override
    public void doBindView(View view) {
        downloadView = view.findViewById(R.id.game_download_button);
        downloadView.setOnClickListener(v -> onDownloadClick());
    }

    GameInfo game() {
        return mDetailModel.detailState == null ? null : mDetailModel.detailState.gameInfo;
    }

    void onDownloadClick() {
        GameInfo game = game();
        if (game == null) {
            return;
        }
        ZtGameDownloadInfo info = obtainDownloadInfo(game);
        // Downloading or waiting pauses the task, and paused or failed resumes it; any other state
        // starts a download.
        DownloadAction action = info.isDownloadingStatus() || info.isWaitStatusOnly() ? DownloadAction.PAUSE
                : info.isPauseStatus() || info.isFailStatus() ? DownloadAction.RESUME : DownloadAction.START;
        GameDownloadManager.getInstance().handleDownloadAction(getActivity(), action, info, null, null);
    }

    @Override
    public void updateButtonView() {
        GameInfo game = game();
        // With no game there is no task, and the button is bound to null, null and false.
        ZtGameDownloadInfo task = game == null ? null : GameDownloadManager.getInstance().getTaskByGameId(game.mGameId);
        downloadView.bind(game, task, game != null && GameActivityTracker.isActive(game.mIdentifier));
    }

    @Override
    public void updateProgressView() {
        updateButtonView();
    }
}
