/*
 * Shared listener set on the entrance guide bubble; showing it saves the guide flag, so needsGuide
 * returns false afterwards.
 */
package app.kuaishan.enter;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.popup.BasePopup;

/**
 * The entrance's guide shows once.
 */
public class BubbleShowListener implements RecordBubble.ShowListener {
    public static final BubbleShowListener INSTANCE = new BubbleShowListener();

    @Override
    public void onShow(BasePopup param) {
        KuaiShanEnterController.markGuideShown(param);
    }
}
