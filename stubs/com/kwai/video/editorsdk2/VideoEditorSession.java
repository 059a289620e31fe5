package com.kwai.video.editorsdk2;

/**
 * Stand-in for the video editor SDK's session, which its player and exports run in. There is no
 * editor engine here: a session only knows whether it has been released.
 */
public class VideoEditorSession {
    public boolean released;

    public VideoEditorSession() throws EditorSdk2InternalErrorException {
    }

    public void release() {
        released = true;
    }
}
