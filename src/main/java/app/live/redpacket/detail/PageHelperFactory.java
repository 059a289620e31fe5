package app.live.redpacket.detail;

import com.smile.gifmaker.R;

import app.live.redpacket.detail.model.RedPacketModel;
import app.main.client.recycler.PageHelper;
import app.page.tab.RecyclerFragment;

/**
 * The detail page's tips: besides the list's empty tip, the header's count of the packets and of
 * their grabbed shares, written each time a load of the list ends.
 */
public class PageHelperFactory extends PageHelper {
    public final RedPacketDetailFragment page;

    public PageHelperFactory(RecyclerFragment<?> fragment, RedPacketDetailFragment page) {
        super(fragment);
        this.page = page;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        page.loaded = true;
        int grabbed = 0;
        int count = 0;
        for (RedPacketModel model : page.getPageList().getItems()) {
            grabbed += model.mGrabbed;
            count += model.mCount;
        }
        if (page.countView != null) {
            page.countView.setText(page.getString(R.string.live_red_packet_detail_counts,
                    page.getPageList().getItems().size(), grabbed, count));
        }
    }
}
