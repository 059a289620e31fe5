/*
 * Opens the photo detail activity for a feed from the fragment that lists it, by wrapping the feed
 * in a QPhoto inside a detail param.
 */
package lib.base.app.home.feedback;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Opens a feed's detail page from the page that lists it.
 */
public class FeedDetailLauncher {
    public final Fragment fragment;

    public FeedDetailLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    public void open(View itemView, BaseFeed feed, @Nullable Object extra) {
        // A detached fragment's getActivity is null and fails the instanceof test. So nothing
        // opens then, under a host that is not a GifshowActivity, or for a null feed.
        if (fragment.getActivity() instanceof GifshowActivity && feed != null) {
            PhotoDetailActivity.start((GifshowActivity) fragment.getActivity(), new PhotoDetailParam(new QPhoto(feed)));
        }
    }
}
