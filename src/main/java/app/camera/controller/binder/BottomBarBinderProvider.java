package app.camera.controller.binder;

import com.yxcorp.gifshow.camera.record.video.viewbinder.bottom.AbsRecordBottomBarViewBinder;

/**
 * A camera page whose bottom bar's views are bound by a view binder.
 */
public interface BottomBarBinderProvider {
    AbsRecordBottomBarViewBinder getBottomBarBinder();
}
