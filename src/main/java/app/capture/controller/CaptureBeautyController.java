package app.capture.controller;

import app.capture.BeautyConfig;

/** Applies beauty settings to a capture. */
public interface CaptureBeautyController {
    void setBeautyConfig(BeautyConfig config);
}
