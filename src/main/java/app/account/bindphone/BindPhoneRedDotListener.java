package app.account.bindphone;

import app.main.core.notice.reddot.center.RedDotListener;

/** The bind phone red dot showed or hid: the entry is drawn again. */
public class BindPhoneRedDotListener implements RedDotListener {
    public final BindPhonePresenter presenter;

    public BindPhoneRedDotListener(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRedDotChanged(int type, boolean shown) {
        presenter.refreshOnChange(type, shown ? 1 : 0);
    }
}
