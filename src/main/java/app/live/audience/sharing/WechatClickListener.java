/*
 * Click listener that asks the fans group share presenter to share to the WECHAT channel, whatever
 * view was clicked.
 */
package app.live.audience.sharing;

import android.view.View;

/**
 * Shares the room to WeChat.
 */
public class WechatClickListener implements View.OnClickListener {
    public final FansGroupSharePresenter presenter;

    public WechatClickListener(FansGroupSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.shareToPlatform(ShareChannel.WECHAT);
    }
}
