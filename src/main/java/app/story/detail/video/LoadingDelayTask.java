package app.story.detail.video;

import com.kwai.library.widget.specific.misc.KwaiLoadingCircle;

import io.reactivex.functions.Consumer;

/** Shows the spinner if the video has not started a moment later. */
public class LoadingDelayTask implements Consumer<KwaiLoadingCircle> {
    private final StoryVideoPresenter presenter;

    public LoadingDelayTask(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(KwaiLoadingCircle circle) throws Exception {
        presenter.onLoadingCircle(circle);
    }
}
