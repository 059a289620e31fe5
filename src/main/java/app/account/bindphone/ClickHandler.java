package app.account.bindphone;

import android.view.View;

/** A tap on the bind phone entry: the phone's verification starts, to bind or change it. */
public class ClickHandler implements View.OnClickListener {
    public final BindPhonePresenter presenter;

    public ClickHandler(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        BindPhonePresenter.launchChangePhone(presenter.getActivity(), null, view);
    }
}
