/*
 * An Rx Consumer that passes each ApiResult it receives, unchanged, to the presenter's
 * onPlaceLoaded. It does no checking or unwrapping of its own.
 */
package j.a.p.presenter;

import app.core.common.model.place.HotResortResponse;
import app.network.response.ApiResult;
import io.reactivex.functions.Consumer;

/**
 * Hands the loaded hot places to the presenter.
 */
public class HotResortPlaceConsumer implements Consumer<ApiResult<HotResortResponse>> {
    public final HotResortPresenter presenter;

    public HotResortPlaceConsumer(HotResortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResult<HotResortResponse> result) throws Exception {
        presenter.onPlaceLoaded(result);
    }
}
