/*
 * Each click hands the top sender's user info, from the detail captured at construction, to the
 * presenter's sendGift. A later banner detail needs a new listener.
 */
package live.voiceparty.gift;

import android.view.View;

/** The banner's follow button follows the top sender. */
class FollowClickListener implements View.OnClickListener {
    final GiftSenderTopPresenter presenter;
    final GiftSenderTopResponse.PrivilegeDetailInfo detail;

    FollowClickListener(GiftSenderTopPresenter presenter, GiftSenderTopResponse.PrivilegeDetailInfo detail) {
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        presenter.sendGift(detail.mGiftSenderTopUserInfo);
    }
}
