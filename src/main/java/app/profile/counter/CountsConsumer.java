package app.profile.counter;

import app.model.user.UserRelationState;
import io.reactivex.functions.Consumer;

/** The loaded relation decides what the counts show (hidden for a private or blocked profile). */
public class CountsConsumer implements Consumer<UserRelationState> {
    public final PersonalInfoPresenter presenter;

    public CountsConsumer(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UserRelationState relation) throws Exception {
        presenter.updatePrivacyState(relation);
    }
}
