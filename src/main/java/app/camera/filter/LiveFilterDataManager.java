package app.camera.filter;

import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;

/**
 * The live camera's filters (live and live cover pages), kept apart from the video camera's.
 */
public class LiveFilterDataManager extends DefaultFilterDataManager {
    public LiveFilterDataManager() {
        super(FilterPlugin.FilterType.LIVE);
    }
}
