package app.core.main.home.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/**
 * A feed's action once its play has been seen through: logged as the feed's completed play on its
 * page.
 */
public class FeedActionHelper {
    public final Fragment fragment;

    public FeedActionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void perform(View contentView, BaseFeed feed, @Nullable Object extra) {
        ClientLogger.logClickEvent("FEED_PLAY_FINISHED_VISIBLE_" + (feed == null ? "" : feed.getId()), 1);
    }
}
