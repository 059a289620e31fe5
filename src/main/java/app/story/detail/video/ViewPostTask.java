package app.story.detail.video;


/** Once the pager is measured, the video is laid out in it. */
public class ViewPostTask implements Runnable {
    private final StoryVideoPresenter presenter;

    public ViewPostTask(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshLayout();
    }
}
