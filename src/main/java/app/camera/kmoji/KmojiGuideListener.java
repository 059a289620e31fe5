/*
 * When the user chooses to make a kmoji in the guide dialog, posts a kmoji home page jump event
 * from the record page on the default EventBus.
 */
package app.camera.kmoji;

import org.greenrobot.eventbus.EventBus;

import app.camera.dialog.KmojiGuideDialog;
import app.magicemoji.event.KmojiJumpEvent;

/**
 * Opens the kmoji page for the kmoji face the guide was shown for.
 */
public class KmojiGuideListener implements KmojiGuideDialog.Listener {
    public final KmojiManager manager;

    public KmojiGuideListener(KmojiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMakeKmoji() {
        KmojiJumpEvent event = KmojiJumpEvent.homePage().show().from(KmojiJumpEvent.FROM_RECORD);
        // With no pending face, the event goes out without a resource path or face id.
        if (manager.pendingFace != null) {
            event.resourcePath(manager.pendingFace).setMagicFaceId(manager.pendingFace.mId);
        }
        EventBus.getDefault().post(event);
    }
}
