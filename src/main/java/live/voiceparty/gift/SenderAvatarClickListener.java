/*
 * Opens the profile card of the top sender captured in detail. The sender is fixed when the
 * listener is built, so a later response needs a new listener.
 */
package live.voiceparty.gift;

import android.view.View;

import app.model.user.UserRelationState;

/** The top sender's avatar opens their profile card in the room. */
class SenderAvatarClickListener implements View.OnClickListener {
    final GiftSenderTopPresenter presenter;
    final GiftSenderTopResponse.PrivilegeDetailInfo detail;

    SenderAvatarClickListener(GiftSenderTopPresenter presenter, GiftSenderTopResponse.PrivilegeDetailInfo detail) {
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Without a live stream on the presenter, a tap does nothing.
        if (presenter.liveStream != null) {
            // The user info may be null, because this path does not check it the way
            // SendGiftClickListener does.
            presenter.liveStream.mUserProfileManager.showUserProfile(
                    new UserRelationState(detail.mGiftSenderTopUserInfo), null, 0, false, 109, false, null);
        }
    }
}
