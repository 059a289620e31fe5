/*
 * Tracks whether the story progress runs over this moment: a start sets it from the play module's
 * active flag and, when active, schedules the delayed spinner; a stop clears it.
 */
package app.story.detail.video;

import com.yxcorp.gifshow.story.detail.user.StoryUserSegmentProgressManager;

/** The story's progress runs over this moment (the one in view) or not. */
public class SegmentProgressListener implements StoryUserSegmentProgressManager.MomentEventListener {
    private final StoryVideoPresenter presenter;

    public SegmentProgressListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    private boolean running;

    @Override
    public void onMomentStart(int index) {
        // Read only at a start, so an activation later on leaves it false until the next start.
        running = presenter.playModule.active;
        if (running) {
            presenter.scheduleLoading();
        }
    }

    @Override
    public void onMomentStop(int index) {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
