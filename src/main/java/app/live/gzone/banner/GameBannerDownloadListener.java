package app.live.gzone.banner;

import app.core.download.DownloadListener;
import app.gamecenter.download.DownloadParams;

/**
 * Hears every game download of the game center and hands each change on to the card, as its
 * download record.
 */
public class GameBannerDownloadListener extends DownloadListener {
    public final GameBannerPresenter presenter;

    public GameBannerDownloadListener(GameBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownloadEvent(DownloadParams.ParamsDownloadInfo info) {
        DownloadParams.DownloadInfo download = new DownloadParams.DownloadInfo();
        download.mGameId = info.mGameId;
        download.mStage = info.mStage;
        download.mSoFarBytes = info.mSoFarBytes;
        download.mTotalBytes = info.mTotalBytes;
        presenter.onDownloadStateUpdate(download);
    }
}
