package app.camera.panel.callback;

import com.yxcorp.gifshow.model.FilterConfig;

/**
 * Keeps the filter chosen last, so the camera comes back to it.
 */
public interface FilterRepository {
    void save(FilterConfig config);
}
