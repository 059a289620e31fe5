/*
 * Stateless shared callback that calls IntelligentIdentifyPresenter.markGuideShown at the moment
 * the guide's popup shows.
 */
package app.camera.discern;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.popup.BasePopup;

/**
 * The identification guide shows once.
 */
public class GuideShowListener implements RecordBubble.ShowListener {
    public static final GuideShowListener INSTANCE = new GuideShowListener();

    @Override
    public void onShow(BasePopup param) {
        IntelligentIdentifyPresenter.markGuideShown();
    }
}
