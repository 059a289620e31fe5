/*
 * Hands each anchor status response that an Rx stream yields to the presenter's saveAnchorStatus.
 * It keeps no state and does nothing else with the response.
 */
package live.cover.presenter2;

import com.kuaishou.live.entry.showcover.model.LiveEntryAnchorStatusResponse;

import io.reactivex.functions.Consumer;

class AnchorStatusConsumer implements Consumer<LiveEntryAnchorStatusResponse> {
    final LiveEntryShowCoverPresenter presenter;

    AnchorStatusConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LiveEntryAnchorStatusResponse response) throws Exception {
        presenter.saveAnchorStatus(response);
    }
}
