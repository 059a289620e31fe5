/*
 * RxJava consumer handing each ProfileCountInfo it receives, unchanged, to the presenter's
 * onUserCountLoaded; it keeps no state beyond the presenter reference.
 */
package app.profile.counter;

import app.profile.model.ProfileCountInfo;
import io.reactivex.functions.Consumer;

public class FansCountConsumer implements Consumer<ProfileCountInfo> {
    public final ProfileFollowCountPresenter presenter;

    public FansCountConsumer(ProfileFollowCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ProfileCountInfo counts) throws Exception {
        presenter.onUserCountLoaded(counts);
    }
}
