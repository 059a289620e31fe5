package app.project.viewer.wrapper;

import com.kuaishou.edit.draft.Workspace;

import app.media.MediaItem;

/** An album media shown as a project: always played as a video. */
public class MediaProjectWrapper implements ProjectWrapper {
    public final MediaItem media;

    public MediaProjectWrapper(MediaItem media) {
        this.media = media;
    }

    @Override
    public Workspace.Type getType() {
        return Workspace.Type.VIDEO;
    }
}
