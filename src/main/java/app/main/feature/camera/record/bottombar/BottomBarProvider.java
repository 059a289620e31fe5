package app.main.feature.camera.record.bottombar;

import com.yxcorp.gifshow.camera.record.video.viewbinder.bottom.AbsRecordBottomBarViewBinder;

/**
 * A record page with a bottom bar of its own.
 */
public interface BottomBarProvider {
    AbsRecordBottomBarViewBinder getBottomBarBinder();
}
