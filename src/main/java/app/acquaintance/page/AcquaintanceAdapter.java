/*
 * Builds the acquaintance page's grid holders and the extra objects that each photo card is bound
 * with, on top of the paged photo source the base adapter reads.
 */
package app.acquaintance.page;

import android.view.ViewGroup;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.feed.PhotoItemViewParam;

import java.util.ArrayList;

import app.feed.exposure.HomeFeedCardPresenter;
import app.feed.exposure.PhotoGridAdapter;
import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import app.page.source.PageDataSource;
import mvps.presenter.PresenterManager;

/**
 * The acquaintance page's photo cards (cover, caption, author; a tap opens the photo), each bound
 * with the page's context and the feed the page came from ("feed").
 */
public class AcquaintanceAdapter extends PhotoGridAdapter {
    public final PhotoItemViewParam itemViewParam;
    public final AcquaintanceContext context;
    public final BaseFeed feed;

    public AcquaintanceAdapter(PhotoItemViewParam itemViewParam, PageDataSource<QPhoto> dataSource,
            AcquaintanceContext context, BaseFeed feed) {
        super(dataSource);
        this.itemViewParam = itemViewParam;
        this.context = context;
        this.feed = feed;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder: a home feed card layout driven by a single
        // HomeFeedCardPresenter.
        PresenterManager presenter = new PresenterManager();
        presenter.add(new HomeFeedCardPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), presenter);
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        ArrayList<Object> extras = new ArrayList<>();
        extras.add(itemViewParam);
        extras.add(context);
        if (feed != null) {
            extras.add(new TaggedObject("feed", feed));
        }
        return extras;
    }
}
