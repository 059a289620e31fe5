/*
 * Removes the feed by the kind of the fragment's page list: a DetailPageList gets the feed wrapped
 * in a new QPhoto, a PagedList gets the feed itself, and any other list is left as it is.
 */
package app.base.main.feed.feedback;

import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.live.cover.list.DetailPageList;
import app.page.tab.RecyclerFragment;

/** Takes a feed the viewer blocked off the list of its page. */
public class NegativeFeedRemover {
    public final RecyclerFragment fragment;

    public NegativeFeedRemover(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    public void remove(View card, BaseFeed feed, Object extra) {
        Object list = fragment.getPageList();
        // DetailPageList is tested first, so a list of both kinds takes the QPhoto path.
        if (list instanceof DetailPageList) {
            ((DetailPageList) list).removePhoto(new QPhoto(feed));
        } else if (list instanceof j.a.a.paging.PagedList) {
            ((j.a.a.paging.PagedList) list).remove(feed);
        }
    }
}
