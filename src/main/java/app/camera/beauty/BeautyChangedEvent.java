package app.camera.beauty;

import app.beauty.BeautifyConfig;

/** Posted when the camera's beauty setting changes. */
public class BeautyChangedEvent {
    public final BeautifyConfig config;

    public BeautyChangedEvent(BeautifyConfig config) {
        this.config = config;
    }
}
