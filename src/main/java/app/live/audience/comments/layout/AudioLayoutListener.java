package app.live.audience.comments.layout;

import android.view.ViewTreeObserver;

/**
 * Lays an audio stream's comment area out once the room has its first layout.
 */
public class AudioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentAreaHeightController controller;
    public final boolean voiceRoom;

    public AudioLayoutListener(CommentAreaHeightController controller, boolean voiceRoom) {
        this.controller = controller;
        this.voiceRoom = voiceRoom;
    }

    @Override
    public void onGlobalLayout() {
        if (controller.anchorView.getHeight() == 0) {
            return;
        }
        controller.detachLayoutListener();
        controller.layoutForAudio(voiceRoom);
    }
}
