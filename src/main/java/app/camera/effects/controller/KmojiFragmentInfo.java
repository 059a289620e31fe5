package app.camera.effects.controller;

/**
 * The record page the kmoji page is opened from.
 */
public class KmojiFragmentInfo {
    public String pageFragmentId;

    public KmojiFragmentInfo(String pageFragmentId) {
        this.pageFragmentId = pageFragmentId;
    }
}
