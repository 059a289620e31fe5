/*
 * Hands each recommendation response from the RxJava stream to the presenter's onPymkLoaded,
 * unchanged; this class makes no checks of its own.
 */
package search.pymk;

import com.yxcorp.gifshow.model.response.PymkUserListResponse;

import io.reactivex.functions.Consumer;

/** The recommended users loaded. */
public class PymkResponseConsumer implements Consumer<PymkUserListResponse> {
    private final SearchPymkPresenter presenter;

    public PymkResponseConsumer(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PymkUserListResponse response) throws Exception {
        presenter.onPymkLoaded(response);
    }
}
