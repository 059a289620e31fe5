package app.page;

import android.view.View;

import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.camera.PrettifyComponent;
import app.camera.controller.base.CameraFragment;

/**
 * A camera page its controllers work on: its status, its guide bubbles and the views they point
 * at, whether its guides are off, and its prettify parts.
 */
public abstract class CameraPageFragment extends CameraFragment {
    public final GuideSettings guideSettings = new GuideSettings();
    public final BubbleAnchors bubbleAnchors = new BubbleAnchors();

    public static class GuideSettings {
        public boolean disabled;
    }

    /** The views the page's guide bubbles may point at. */
    public static class BubbleAnchors {
        public final List<View> anchors = new ArrayList<>();

        public void register(View anchor) {
            if (anchor != null && !anchors.contains(anchor)) {
                anchors.add(anchor);
            }
        }
    }

    public abstract CurrentStatus getCurrentStatus();

    public abstract RecordBubbleManager getBubbleManager();

    /** The prettify parts of the page (filter, ...), which the prettify panel shows. */
    public List<PrettifyComponent> getPrettifyComponents() {
        return Collections.emptyList();
    }

    /** What the prettify panel is opened with besides its config: the page itself. */
    public Object getPrettifyContext() {
        return this;
    }
}
