/*
 * Keeps likes on the news page in step in two directions. Each like request published on
 * likeSubject is handled on ThreadPools.trivialScheduler and flips the feed's like through
 * LikePhotoHelper. Each PhotoUpdateEvent from the event bus, heard between onCreate and onDestroy,
 * finds the news row of that photo. It then rewrites that row's NewsMeta so the current user leads
 * the recommended-like users while the photo is liked and is absent when it is not, with the count
 * adjusted.
 */
package app.news.like;

import com.kuaishou.android.model.mix.NewsMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.operations.LikePhotoHelper;

import app.event.PhotoUpdateEvent;
import app.ad.log.ExpTagHelper;
import app.news.data.NewsPageList;
import app.news.data.item.NewsItem;
import app.post.EventBusHelper;
import app.util.CommonUtils;
import app.utility.StringUtils2;
import com.google.common.collect.Lists;
import app.feed.util.FeedInfo;
import app.inject.InjectorProvider;
import mvp.presenter.BasePresenter;
import net.jaldazo.ThreadPools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NewsLikePresenter extends BasePresenter implements InjectorProvider {
    /**
     * Each event carries the feed whose like is to be flipped.
     */
    @Inject("NEWS_PHOTO_LIKE_SUBJECT")
    public PublishSubject<PhotoLikeEvent> likeSubject;

    @Inject("NEWS_ERROR_CONSUMER")
    public Consumer<Throwable> errorConsumer;

    @Inject("NEWS_PAGE_LIST")
    public NewsPageList newsList;

    /**
     * The user taken as the viewer: matched by mId in like lists and put at their front.
     */
    @Inject("NEWS_USER_OF_ME")
    public User userOfMe;

    @Override
    public void onBind() {
        // An exception thrown by onLikeChanged reaches errorConsumer, and by RxJava's rules that
        // ends this subscription, so later like requests are not handled.
        Disposable subscribe = ((Observable<PhotoLikeEvent>) likeSubject).observeOn(ThreadPools.trivialScheduler).subscribe(this::onLikeChanged, errorConsumer);
        disposables.add(subscribe);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    public void onLikeChanged(PhotoLikeEvent model) throws Exception {
        BaseFeed feed = model.feed;
        PhotoMeta photoMeta = FeedInfo.getPhotoMeta(feed);
        // A feed without photo meta has no like state to flip.
        if (photoMeta == null) {
            return;
        }

        // LikePhotoHelper needs the activity, so a presenter without one does nothing.
        if (getActivity() == null) {
            return;
        }

        QPhoto qPhoto = new QPhoto(feed);
        boolean isLiked = photoMeta.isLiked();

        GifshowActivity activity = (GifshowActivity) getActivity();
        // The suffix names the action about to be taken, the opposite of the current state.
        // Example: for a liked photo on a page whose url is "u", page is "u#unlike".
        String page = activity.getUrl() + (isLiked ? "#unlike" : "#like");
        LikePhotoHelper helper = new LikePhotoHelper(qPhoto, page, "");
        if (isLiked) {
            helper.unlikePhoto(activity, null);
        } else {
            helper.likePhoto(activity, false, false);
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateEvent event) {
        if (event == null || event.photo == null || event.photo.mEntity == null) {
            return;
        }

        QPhoto photo = event.photo;
        BaseFeed feed = photo.mEntity;
        PhotoMeta photoMeta = FeedInfo.getPhotoMeta(feed);
        String photoId = feed.getId();
        if (photoMeta == null) {
            return;
        }

        List<NewsItem> itemList = newsList.getItems();
        if (itemList.isEmpty()) {
            return;
        }

        // Only work rows can match, because friend rows hold a FeedGroup and isFeedWithId returns
        // false for them. The first match is used, and -1 means the photo is not on this page.
        int index = com.google.common.collect.Iterators.indexOf(itemList.iterator(), item -> isFeedWithId(photoId, item));
        if (index == -1) {
            return;
        }

        NewsItem initItem = newsList.getItem(index);
        NewsMeta newsMeta = ExpTagHelper.getNewsMeta(ExpTagHelper.getFeed(initItem));
        if (newsMeta == null) {
            return;
        }

        List<User> recoLikeUsers = newsMeta.mRecoLikeUsers;
        // The position of the viewer among the recommended-like users, or -1 when the viewer is
        // absent.
        int position = com.google.common.collect.Iterables.indexOf(recoLikeUsers, this::isCurrentUser);

        if (photoMeta.isLiked()) {
            if (position == -1) {
                // An empty list is replaced by a new one holding only the viewer; otherwise the
                // viewer is inserted at the front. In either case the count grows by one.
                if (newsMeta.mRecoLikeUsers.isEmpty()) {
                    newsMeta.mRecoLikeUsers = Lists.newArrayList(userOfMe);
                } else {
                    newsMeta.mRecoLikeUsers.add(0, userOfMe);
                }
                newsMeta.mRecoLikeUserCount++;
                newsMeta.mIsLikeClicked = true;
            } else if (position != 0) {
                newsMeta.mRecoLikeUsers.remove(position);
                newsMeta.mRecoLikeUsers.add(0, userOfMe);
                newsMeta.mIsLikeClicked = true;
            }
        } else {
            if (position != -1) {
                newsMeta.mRecoLikeUsers.remove(position);
            }
            // The count drops by one but never below the number of users left in the list.
            // Example: a count of 5 with the list [me, a] becomes the list [a] with a count of
            // max(4, 1) = 4.
            newsMeta.mRecoLikeUserCount = Math.max(newsMeta.mRecoLikeUserCount - 1, newsMeta.mRecoLikeUsers.size());
            newsMeta.mIsLikeClicked = false;
        }

        // Reached in every case that passes the guards above, even when the viewer was already
        // first and nothing changed.
        newsMeta.notifyChanged();
    }

    @Override
    public Object getObjectByTag(String key) {
        if (key.equals("injector")) {
            return new NewsLikePresenterInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map objects = new HashMap();
        if (key.equals("injector")) {
            objects.put(NewsLikePresenter.class, new NewsLikePresenterInjector());
        } else {
            objects.put(NewsLikePresenter.class, null);
        }
        return objects;
    }

    /**
     * False for a null row or a row whose data is not a BaseFeed; otherwise the feed's id is
     * compared with intentId by StringUtils2.isEqual.
     */
    public static boolean isFeedWithId(String intentId, NewsItem eachItem) {
        BaseFeed feed = null;
        if (eachItem != null && (eachItem.data instanceof BaseFeed)) {
            feed = (BaseFeed) eachItem.data;
        }
        return feed != null && StringUtils2.isEqual((CharSequence) feed.getId(), (CharSequence) intentId);
    }

    /**
     * Null entries never match. A user matches by mId alone, so userOfMe must be injected before
     * any update event arrives.
     */
    public boolean isCurrentUser(User user) {
        return user != null && StringUtils2.isEqual((CharSequence) user.mId, (CharSequence) userOfMe.mId);
    }
}
