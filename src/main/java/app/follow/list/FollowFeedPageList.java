package app.follow.list;

import android.os.Handler;
import android.os.Looper;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.business.KtvMusicUtil;
import app.follow.event.FollowFeedEvent;
import app.list.DefaultPageList;
import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/**
 * The follow page's list: the works of the users followed in the follow selector's mode, 20 at a
 * time. A work the next page brings again (the list moved on the server meanwhile) is told of
 * with a FollowFeedEvent, so its later copies leave the list.
 */
public class FollowFeedPageList extends DefaultPageList {
    public final HomeFollowFragment followFragment;

    public FollowFeedPageList(HomeFollowFragment fragment) {
        super(fragment);
        this.followFragment = fragment;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest2() {
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        PlayerConfig place = ProcessorConfig.getInstance().locate();
        String city = place == null || place.mCityName == null ? "" : place.mCityName;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getFollowFeed(cursor, PAGE_SIZE,
                followFragment.currentSelectedTab.value.getSelectorTabId(), city)).doOnNext(this::onDataFetched);
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        super.onPageLoaded(page, items);
        Set<String> reported = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            int copies = 0;
            for (int j = i + 1; j < items.size(); j++) {
                if (items.get(j).getPhotoId() != null && items.get(j).getPhotoId().equals(items.get(i).getPhotoId())) {
                    copies++;
                }
            }
            if (copies > 0 && reported.add(items.get(i).getPhotoId())) {
                FollowFeedEvent event = new FollowFeedEvent(items.get(i).mEntity, i, copies);
                new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
            }
        }
    }
}
