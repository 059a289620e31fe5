package live.voiceparty.gift;

import android.view.View;

/** The viewer's row opens the room's gift box, its gifts for the top sender. */
class SendGiftClickListener implements View.OnClickListener {
    final GiftSenderTopPresenter presenter;
    final GiftSenderTopResponse.PrivilegeDetailInfo detail;

    SendGiftClickListener(GiftSenderTopPresenter presenter, GiftSenderTopResponse.PrivilegeDetailInfo detail) {
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail.mGiftSenderTopUserInfo != null) {
            presenter.openGiftPanelByType(detail.mGiftSenderTopUserInfo);
        }
    }
}
