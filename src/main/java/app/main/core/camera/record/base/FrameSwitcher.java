package app.main.core.camera.record.base;

/**
 * The record page's switch between picture frames (full screen, 3:4, 1:1): whether it is busy.
 */
public class FrameSwitcher {
    public boolean processing;
}
