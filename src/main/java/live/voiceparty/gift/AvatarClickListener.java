package live.voiceparty.gift;

import android.view.View;

/** The viewer's avatar does what the viewer's row does. */
class AvatarClickListener implements View.OnClickListener {
    final GiftSenderTopPresenter presenter;

    AvatarClickListener(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.meContainer.performClick();
    }
}
