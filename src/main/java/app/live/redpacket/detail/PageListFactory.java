package app.live.redpacket.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import app.live.redpacket.detail.model.RedPacketModel;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;

/**
 * The detail list's adapter: a row per red packet, bound by a DetailPresenter. It is the page's
 * listener: an updated packet replaces the one at its position.
 */
public class PageListFactory extends RecyclerPageAdapter<RedPacketModel> implements DetailCallback {
    public final RedPacketDetailFragment fragment;

    public PageListFactory(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
        fragment.listener = this;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_red_packet_detail_item, parent, false);
        return new PresenterViewHolder(view, new DetailPresenter(fragment));
    }

    @Override
    public void updateItem(int index, RedPacketModel model) {
        fragment.getPageList().getItems().set(index, model);
        notifyItemChanged(index);
    }
}
