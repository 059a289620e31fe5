/*
 * Posts the loaded video tabs to the view model's LiveData with setValue, which must run on the
 * main thread. A result without data posts an empty VideoTabsState instead, so this consumer never
 * posts null.
 */
package app.gamecenter.viewmodel;

import io.reactivex.functions.Consumer;

import app.gamecenter.model.VideoTabsState;
import app.network.response.ApiResult;

/**
 * Hands the loaded video tabs to the publish page's view model.
 */
public class PublishSuccessConsumer implements Consumer<ApiResult<VideoTabsState>> {
    public final PublishViewModel viewModel;

    public PublishSuccessConsumer(PublishViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResult<VideoTabsState> result) {
        viewModel.liveData.setValue(result.data != null ? result.data : new VideoTabsState());
    }
}
