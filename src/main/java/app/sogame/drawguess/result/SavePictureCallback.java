/*
 * Receives the outcome of a picture download. On success it saves the file at the given path
 * through PictureSaver and shows a toast; on failure it shows the not-saved text.
 */
package app.sogame.drawguess.result;

import com.smile.gifmaker.R;

import app.core.main.game.sogame.util.download.PictureDownloader;
import app.core.main.game.sogame.util.media.PictureSaver;

/**
 * Saves the downloaded drawing to the gallery and tells the player.
 */
public class SavePictureCallback implements PictureDownloader.Callback {
    public final DrawGameAnswerFragment fragment;

    public SavePictureCallback(DrawGameAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloaded(String path) {
        // Both results are dropped silently while the fragment's gifshowActivity is null, so
        // neither a save nor a toast happens then.
        if (fragment.gifshowActivity != null) {
            PictureSaver.save(fragment.gifshowActivity, path);
            fragment.showToast(2131691945);
        }
    }

    @Override
    public void onFailed() {
        if (fragment.gifshowActivity != null) {
            fragment.showToast(R.string.sogame_picture_not_saved);
        }
    }
}
