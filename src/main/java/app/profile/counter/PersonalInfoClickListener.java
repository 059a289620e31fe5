package app.profile.counter;

import android.view.View;

/** A tap on the liked count shows the owner how many liked their works. */
public class PersonalInfoClickListener implements View.OnClickListener {
    public final PersonalInfoPresenter presenter;

    public PersonalInfoClickListener(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.showLikedDialog(view);
    }
}
