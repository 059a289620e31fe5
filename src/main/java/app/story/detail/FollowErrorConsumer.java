/*
 * Reports a failed follow request to the presenter. The presenter fades back in the follow view
 * that onReportClick hid.
 */
package app.story.detail;

import io.reactivex.functions.Consumer;

/** The follow failed: the follow view goes. */
public class FollowErrorConsumer implements Consumer<Throwable> {
    private final StoryDetailPresenter presenter;

    public FollowErrorConsumer(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onFollowError(error);
    }
}
