/*
 * Download callback that, once a magic face's resources download successfully, posts a kmoji jump
 * event on the default EventBus to open the kmoji home page for that face, marked as coming from
 * the record page.
 */
package app.camera.kmoji;

import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import org.greenrobot.eventbus.EventBus;

import app.magicemoji.event.KmojiJumpEvent;

/**
 * Opens the kmoji page to edit the selected kmoji once its resources are downloaded.
 */
public class KmojiDownloadListener implements MagicEmojiPlugin.DownloadCallback {
    public final KmojiController controller;

    public KmojiDownloadListener(KmojiController controller) {
        this.controller = controller;
    }

    @Override
    public void onDownloadFinished(MagicEmoji.MagicFace face, boolean success) {
        // A failed download posts nothing, so the record page stays as it was.
        if (success) {
            EventBus.getDefault().post(KmojiJumpEvent.homePage().show().resourcePath(face)
                    .setMagicFaceId(face.mId).from(KmojiJumpEvent.FROM_RECORD));
        }
    }
}
