/*
 * Keeps an in-memory set of the ids the current user follows. The set is refetched from the
 * following-users API at most once per expiry window and patched by follow events in between. The
 * single shared instance registers for events when created. Logout clears the set and the expiry,
 * so the next refresh fetches again. Each change pushes a tick into a BehaviorSubject, and
 * observeFollowState maps every tick to whether a given id is in the set.
 */
package social.follow.cache;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.framework.model.user.QCurrentUser;

import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.helper.CommonHelper;
import app.event.LogoutEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class FollowingCacheManager {
    public static final FollowingCacheManager instance = new FollowingCacheManager();
    /**
     * Stops overlapping fetches; doFinally clears it whether the fetch succeeds or fails.
     */
    public boolean isRefreshing = false;
    @NonNull
    public Set<String> followingUserIds = new HashSet();
    /**
     * Deadline on the elapsedRealtime clock; at 0 a refresh is always due.
     */
    public long cacheExpireTime = 0;
    /**
     * The BehaviorSubject starts with no value, so observers get nothing until the first change,
     * then the latest tick at once on subscribe.
     */
    public final Subject<Object> updateSubject = BehaviorSubject.create();

    public FollowingCacheManager() {
        EventBusHelper.register((Object) this);
    }

    public static void logRefreshFailure(Throwable throwable) throws Exception {
        FeedHelper.logError(LiveLogTag.FOLLOW_CACHE, "refreshFollowingCacheIfNecessary failed", throwable);
    }

    /**
     * The tick's value is ignored; only membership in the current set matters.
     */
    public Boolean mapFollowState(String userId, Object update) throws Exception {
        return Boolean.valueOf(this.followingUserIds.contains(userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        this.followingUserIds.clear();
        this.cacheExpireTime = 0;
    }

    public boolean isUserFollowed(String userId) {
        return this.followingUserIds.contains(userId);
    }

    public void resetRefreshing() throws Exception {
        this.isRefreshing = false;
    }

    // Emits the user's follow state each time the cached set changes
    public Observable<Boolean> observeFollowState(String userId) {
        return ((Observable) this.updateSubject).map(update -> mapFollowState(userId, update));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        if (!followEvent.isFailed) {
            if (followEvent.isFollowing) {
                this.followingUserIds.add(followEvent.userId);
            } else {
                this.followingUserIds.remove(followEvent.userId);
            }
            this.updateSubject.onNext(1);
        }
    }

    @SuppressLint({"CheckResult"})
    public void refreshFollowingCache(String str) {
        if (!QCurrentUser.me().isLogined()) {
            this.followingUserIds.clear();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime >= this.cacheExpireTime && !this.isRefreshing) {
            this.isRefreshing = true;
            CommonHelper.mapObservable((Observable) FollowingApiService.getInstance().fetchFollowingUsers(str).doFinally(this::resetRefreshing))
                    .subscribe(response -> updateFollowingUsers((FollowingUsersResponse) response),
                            throwable -> logRefreshFailure((Throwable) throwable));
        }
    }

    public final void updateFollowingUsers(FollowingUsersResponse response) {
        HashSet hashSet;
        if (response.mFollowingUserIds == null) {
            hashSet = new HashSet();
        } else {
            hashSet = new HashSet(response.mFollowingUserIds);
        }
        this.followingUserIds = hashSet;
        // The cache is kept for at least 30 seconds
        long max = Math.max(response.mCacheExpireDurationMs, TimeUnit.SECONDS.toMillis(30));
        this.cacheExpireTime = SystemClock.elapsedRealtime() + max;
        FeedHelper.logWithParams(LiveLogTag.FOLLOW_CACHE, "onFollowingUsersUpdate", "myFollowingUsersSize", Integer.valueOf(this.followingUserIds.size()), "expireDurationMs", Integer.valueOf(response.mCacheExpireDurationMs));
        // Observers re-check their ids against the replaced set.
        this.updateSubject.onNext(1);
    }
}
