package app.gamecenter.homepage.viewmodel;

import io.reactivex.functions.Consumer;

import app.game.model.UserInfoResponse;
import app.network.response.ApiResult;

/**
 * Hands the loaded friends of a game to the relation page's view model.
 */
public class RelationLoadConsumer implements Consumer<ApiResult<UserInfoResponse>> {
    public final RelationViewModel viewModel;

    public RelationLoadConsumer(RelationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResult<UserInfoResponse> result) {
        viewModel.data.postValue(result.data);
    }
}
