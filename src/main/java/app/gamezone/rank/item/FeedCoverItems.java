package app.gamezone.rank.item;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;

import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import gamezone.feed.cover.FeedCoverPresenter;

/**
 * A game zone feed card of the hot and follow feeds, and the objects its presenter is bound with
 * besides its item: the feed and its metas, and the page as "FRAGMENT".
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

    /** A feed's card, whose tap opens the feed's video page, as a game's video cards do (GamePhotoAdapter). */
    static PresenterViewHolder card(View view) {
        FeedCoverPresenter cover = new FeedCoverPresenter();
        view.setOnClickListener(v -> {
            if (cover.feed != null) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/" + cover.feed.getId()))
                        .setPackage(v.getContext().getPackageName()));
            }
        });
        return new PresenterViewHolder(view, cover);
    }
}
