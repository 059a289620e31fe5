/*
 * When the session ends, the presenter's follow group is set to GONE, which removes it from the
 * layout and not only from sight.
 */
package live.voiceparty.gift;

import android.view.View;

import live.audience.offline.SessionCallback;

/** The live session ended: the viewer's row goes. */
class GiftSenderSessionCallback implements SessionCallback {
    final GiftSenderTopPresenter presenter;

    GiftSenderSessionCallback(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnd() {
        presenter.followGroup.setVisibility(View.GONE);
    }
}
