/*
 * Fills a row from the injected model: doBindView looks the two text views up once, and onBind
 * writes them each time. getObjectByTag returns a new FieldInjector for the "injector" tag and
 * null for any other tag.
 */
package app.live.redpacket.detail;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.live.redpacket.detail.model.RedPacketModel;
import mvps.presenter.PresenterManager;

/** A red packet's row: its sender, its coins, and the shares grabbed of all. */
public class DetailPresenter extends PresenterManager {
    public final RedPacketDetailFragment fragment;
    public TextView senderView;
    public TextView coinsView;

    @Inject
    public RedPacketModel model;

    public DetailPresenter(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doBindView(View view) {
        senderView = view.findViewById(R.id.red_packet_detail_sender);
        coinsView = view.findViewById(R.id.red_packet_detail_coins);
    }

    @Override
    public void onBind() {
        // A packet without a sender shows an empty name.
        senderView.setText(model.mUser != null ? model.mUser.getName() : "");
        // The coins, cast to int, pick the plural form and are also the first format argument,
        // followed by grabbed and total shares; e.g. coins 5, grabbed 2, count 10 use the plural
        // form for 5 with 5, 2, 10.
        coinsView.setText(fragment.getResources().getQuantityString(R.plurals.live_red_packet_detail_item, (int) model.mCoins, model.mCoins, model.mGrabbed, model.mCount));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
