package app.live.redpacket.manager;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;

import java.util.Collections;

import app.live.core.client.base.context.RedPackSender;
import app.live.util.LiveLogger;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import live.base.api.LiveApi;
import net.toast.ToastUtil;

/**
 * The room's red packet sender (the gift box's red envelope): a signed-in viewer's packet of
 * KS_COIN coins in COUNT shares is paid from the wallet and sent to the room, whose red packets
 * then hold it. A signed-out viewer, or a send the server refuses (too few coins), is told so.
 */
public class RedPacketSender implements RedPackSender {
    /** The packet a tap sends: no first-commit line offers another amount. */
    public static final long KS_COIN = 10;
    public static final int COUNT = 5;

    public final LiveRedPacketPresenter fragment;
    public final String liveStreamId;

    public RedPacketSender(LiveRedPacketPresenter fragment, String liveStreamId) {
        this.fragment = fragment;
        this.liveStreamId = liveStreamId;
    }

    @Override
    public void startSend() {
        if (!QCurrentUser.me().isLogined()) {
            ToastUtil.showInfo(R.string.live_red_pack_login_first);
            return;
        }
        ResponseMapper.unwrap(LiveApi.get().sendRedPack(liveStreamId, KS_COIN, COUNT))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragment.onSendRedPacketSuccess(liveStreamId, Collections.emptyList(), 0, result),
                        error -> {
                            LiveLogger.logError("LiveRedPacketFragment", "send red packet failed", error, liveStreamId);
                            ToastUtil.Builder builder = ToastUtil.newBuilder();
                            builder.textOnly = true;
                            builder.text = error.getMessage();
                            ToastUtil.show(builder);
                        });
    }
}
