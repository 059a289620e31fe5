package app.gamecenter.viewmodel;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;
import app.gamecenter.model.VideoTabsState;

/**
 * A failed load of the video tabs leaves the publish page with its one plain tab.
 */
public class PublishErrorConsumer implements Consumer<Throwable> {
    public final PublishViewModel viewModel;

    public PublishErrorConsumer(PublishViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("ZtGameUgcPublishFragment", error);
        viewModel.liveData.setValue(new VideoTabsState());
    }
}
