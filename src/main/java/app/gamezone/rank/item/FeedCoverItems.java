package app.gamezone.rank.item;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;

import app.inject.TaggedObject;

/**
 * The objects a game zone feed card's presenter is bound with besides its item: the feed and its
 * metas, and the page as "FRAGMENT".
 */
final class FeedCoverItems {
    private FeedCoverItems() {
    }

    static ArrayList<Object> of(BaseFeed feed, Fragment fragment) {
        ArrayList<Object> items = new ArrayList<>();
        if (feed == null) {
            return items;
        }
        items.add(feed);
        for (Class<?> meta : new Class<?>[]{CoverMeta.class, PhotoMeta.class}) {
            Object value = feed.get(meta);
            if (value != null) {
                items.add(value);
            }
        }
        if (feed.mCommonMeta != null) {
            items.add(feed.mCommonMeta);
        }
        if (feed.mUser != null) {
            items.add(feed.mUser);
        }
        items.add(new TaggedObject("FRAGMENT", fragment));
        return items;
    }
}
