/*
 * Links the plugin's download callback to the presenter. On success it selects the face given at
 * construction, not the face the callback reports.
 */
package app.magic.face;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

/**
 * Selects the exclusive kmoji once the download dialog has fetched it.
 */
public class DownloadDialogCallback implements MagicEmojiPlugin.DownloadCallback {
    public final ShowExclusiveKmojiPresenter presenter;
    public final MagicFace magicFace;

    public DownloadDialogCallback(ShowExclusiveKmojiPresenter presenter, MagicFace magicFace) {
        this.presenter = presenter;
        this.magicFace = magicFace;
    }

    @Override
    public void onDownloadFinished(MagicFace face, boolean success) {
        // A failed download leaves the selection as it was; nothing is shown or retried here.
        if (success) {
            presenter.selectFace(magicFace);
        }
    }
}
