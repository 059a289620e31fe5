package app.detail;

import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

/**
 * What the photo pages of one detail activity or pager share, as the detail pages read it: the
 * play stat reporter and the current page's mobile-data manager.
 */
public class DetailGlobalParams {
    public PhotoDetailLogger.VideoStatEventReporter videoStatEventReporter;
    public DetailDataFlowManager dataFlowManager;
}
