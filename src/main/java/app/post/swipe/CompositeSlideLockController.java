package app.post.swipe;

import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

import app.post.slide.SlideLockController;

import java.util.ArrayList;
import java.util.List;

/** Several slide locks as one: the slide is locked while this or any of them is. */
public class CompositeSlideLockController extends SlideLockController {
    private final List<SlideLockController> controllers = new ArrayList<>();

    public void addController(SlideLockController controller) {
        controllers.add(controller);
    }

    public void addMovement(SwipeToProfileFeedMovement movement) {
        controllers.add(movement);
    }

    @Override
    public boolean isLocked() {
        for (SlideLockController controller : controllers) {
            if (controller.isLocked()) {
                return true;
            }
        }
        return super.isLocked();
    }
}
