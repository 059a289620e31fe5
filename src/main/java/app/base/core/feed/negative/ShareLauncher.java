package app.base.core.feed.negative;

import android.content.Context;

import com.kwai.framework.model.feed.BaseFeed;

import app.base.main.feed.feedback.NegativeFeedRemover;
import app.page.tab.RecyclerFragment;

/** Carries out a reduce the viewer chose on a card of a page: the reduced feed leaves the page's list. */
public class ShareLauncher {
    public final RecyclerFragment fragment;

    public ShareLauncher(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    public void launch(Context context, BaseFeed feed, Object extra) {
        new NegativeFeedRemover(fragment).remove(null, feed, extra);
    }
}
