/*
 * Binds one news row. A friend's group row shows a pluralised title with the friend's name and
 * work count, and hides the like view. A work row shows its caption and a like line that is
 * redrawn whenever the feed's news meta or photo meta changes. Taps go to the hosting
 * NewsListFragment: the like view pushes a PhotoLikeEvent into its like subject, and a tap on the
 * row sends true to the slide status subject before opening the detail page.
 */
package app.news;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.mix.NewsMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.ad.log.ExpTagHelper;
import app.inject.FieldInjector;
import app.news.data.item.FeedGroup;
import app.news.data.item.NewsItem;
import app.news.like.PhotoLikeEvent;
import app.page.PresenterViewHolder;
import mvps.presenter.PresenterManager;

/**
 * A news row: a friend's name and how many works of theirs follow, or a work's caption and its
 * like button (likes, and the friends who liked it). A tap on the button is handed to the page's
 * like subject; a tap on the work opens its detail page.
 */
public class NewsItemPresenter extends PresenterManager {
    @Inject
    public NewsItem item;
    @Inject
    public PresenterViewHolder.PagerConfig config;
    public TextView titleView;
    public TextView likeView;

    @Override
    public void doBindView(View view) {
        titleView = view.findViewById(R.id.news_title);
        likeView = view.findViewById(R.id.news_like);
    }

    @Override
    public void onBind() {
        // The page host is cast to NewsListFragment, so this presenter works only under that
        // fragment or its grid subclass.
        NewsListFragment fragment = (NewsListFragment) config.pageHost.asFragment();
        FeedGroup group = ExpTagHelper.getFeedGroup(item);
        if (group != null) {
            titleView.setText(getContext().getResources().getQuantityString(R.plurals.news_group_title, group.mFeeds.size(),
                    group.mUser == null ? "" : group.mUser.getName(), group.mFeeds.size()));
            likeView.setVisibility(View.GONE);
            // Rows are recycled, so a click listener set by an earlier work row is cleared here.
            getRootView().setOnClickListener(null);
            return;
        }
        BaseFeed feed = ExpTagHelper.getFeed(item);
        QPhoto photo = new QPhoto(feed);
        titleView.setText(photo.getCaption());
        likeView.setVisibility(View.VISIBLE);
        showLikes(photo);
        NewsMeta newsMeta = ExpTagHelper.getNewsMeta(feed);
        if (newsMeta != null) {
            // Both subscriptions redraw the like line on each meta change and are added to
            // disposables along with the binding.
            disposables.add(newsMeta.observable().subscribe(meta -> showLikes(photo)));
        }
        if (photo.getPhotoMeta() != null) {
            disposables.add(photo.getPhotoMeta().observable().subscribe(meta -> showLikes(photo)));
        }
        likeView.setOnClickListener(v -> fragment.likeSubject.onNext(new PhotoLikeEvent(feed)));
        getRootView().setOnClickListener(v -> {
            fragment.slideStatusSubject.onNext(true);
            PhotoDetailActivity.start((GifshowActivity) getActivity(), new PhotoDetailParam(photo));
        });
    }

    public void showLikes(QPhoto photo) {
        NewsMeta newsMeta = ExpTagHelper.getNewsMeta(photo.mEntity);
        // Example: a liked work with 12 likes and 3 friends picks the plural form for 3 and fills
        // in ♥, 12 and 3; with no news meta, friends is 0.
        int friends = newsMeta == null ? 0 : newsMeta.mRecoLikeUserCount;
        likeView.setText(getContext().getResources().getQuantityString(R.plurals.news_like, friends,
                photo.isLiked() ? "♥" : "♡", photo.numberOfLike(), friends));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, and it is a new FieldInjector on each call.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
