/*
 * Turns a tap on a record mode tab into a camera mode switch, reading the presenter's tab-to-mode
 * map, current mode, activity and page context when the tap happens.
 */
package app.camera.effects.controller;

import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.tab.CameraScrollTabViewGroup;

/**
 * A tapped record mode tab switches the camera to its mode.
 */
public class TabSelectedListener implements CameraScrollTabViewGroup.OnTabSelectedListener {
    public final ScrollTabPresenter presenter;

    public TabSelectedListener(ScrollTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTabSelected(int tabId) {
        // An unmapped tab id gives null and is ignored, as is a tap on the mode already on.
        Integer mode = presenter.modeIndexMap.get(tabId);
        if (mode != null && mode != presenter.recordMode && presenter.activity instanceof CameraActivity) {
            ((CameraActivity) presenter.activity).switchRecordMode(mode, presenter.pageContext);
        }
    }
}
