/*
 * Click listener that asks the fans group share presenter to share to the MOMENTS channel; the
 * clicked view itself is not used.
 */
package app.live.audience.sharing;

import android.view.View;

/**
 * Shares the room to WeChat Moments.
 */
public class MomentsClickListener implements View.OnClickListener {
    public final FansGroupSharePresenter presenter;

    public MomentsClickListener(FansGroupSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.shareToPlatform(ShareChannel.MOMENTS);
    }
}
