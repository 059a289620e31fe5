package prettify;

import com.yxcorp.gifshow.camera.bubble.RecordBubble;

import app.model.GuideInfo;

/**
 * The guide bubble shows only while the guide may (not shown too often).
 */
public class GuideBubbleShowPredicate implements RecordBubble.ShowPredicate {
    public final PrettifyController controller;
    public final GuideInfo info;

    public GuideBubbleShowPredicate(PrettifyController controller, GuideInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public boolean canShow() {
        return controller.shouldShowGuide(info);
    }
}
