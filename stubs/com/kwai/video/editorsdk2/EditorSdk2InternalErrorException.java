package com.kwai.video.editorsdk2;

/**
 * Stand-in for the video editor SDK's failure inside the editor engine.
 */
public class EditorSdk2InternalErrorException extends Exception {
    public EditorSdk2InternalErrorException(String message) {
        super(message);
    }
}
