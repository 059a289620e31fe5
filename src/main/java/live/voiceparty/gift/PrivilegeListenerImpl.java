/*
 * Each privilege change issues a new top-sender request. Its result goes to GiftSenderTopConsumer
 * and its error goes to GiftSenderTopErrorConsumer.
 */
package live.voiceparty.gift;

import app.helper.CommonHelper;
import live.audience.offline.PrivilegeManager;

/** The viewers' privileges changed: the top sender is asked again. */
class PrivilegeListenerImpl implements PrivilegeManager.Listener {
    final GiftSenderTopPresenter presenter;

    PrivilegeListenerImpl(GiftSenderTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrivilegeChanged() {
        // The subscription is added to the presenter's disposables, and the stream id is read from
        // liveSessionInfo at the moment of each change.
        presenter.disposables.add(CommonHelper.mapObservable(
                GiftSenderTopApi.get().getGiftSenderTop(presenter.liveSessionInfo.getLiveStreamId()))
                .subscribe(new GiftSenderTopConsumer(presenter), new GiftSenderTopErrorConsumer(presenter)));
    }
}
