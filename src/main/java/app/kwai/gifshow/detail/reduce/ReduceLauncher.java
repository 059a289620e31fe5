package app.kwai.gifshow.detail.reduce;

import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.page.tab.RecyclerFragment;
import lib.base.app.reduce.helper.CityMapper;

/** Opens the reduce panel of a card's feed from a view of the card; a reason chosen takes the feed off the page's list. */
public class ReduceLauncher {
    public final RecyclerFragment fragment;

    public ReduceLauncher(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    public void launch(View anchor, BaseFeed feed, Object extra) {
        CityMapper.showReducePanel((GifshowActivity) fragment.getActivity(), fragment, anchor, anchor, new QPhoto(feed),
                0, 0, (photo, reason) -> new app.base.main.feed.feedback.NegativeFeedRemover(fragment).remove(anchor, feed, extra),
                null, false, null, extra);
    }
}
