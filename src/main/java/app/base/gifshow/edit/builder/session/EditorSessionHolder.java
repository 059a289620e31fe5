package app.base.gifshow.edit.builder.session;

import com.kwai.video.editorsdk2.VideoEditorSession;

import app.feature.camera.post.session.PostSession;

/**
 * The post session's video editor session and its player's settings.
 */
public class EditorSessionHolder implements PostSession {
    public VideoEditorSession editorSession;
    public Object playerConfig;

    public EditorSessionHolder(VideoEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    /** Lets the editor session go. */
    public void unload() {
        editorSession = null;
    }
}
