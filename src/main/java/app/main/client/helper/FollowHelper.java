package app.main.client.helper;

import android.os.Handler;
import android.os.Looper;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.response.FollowResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.follow.FollowRequest;
import app.network.ResponseMapper;
import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows and unfollows users through the app's API: the user takes the server's follow status
 * and fan count, and a FollowEvent tells every page of the change, or of the failure. A helper
 * attached to a page also hands each follow change to the page's callbacks.
 */
public class FollowHelper {
    public static final int FOLLOW = 1;
    public static final int UNFOLLOW = 2;

    /** Told of the follow changes a page's helper sees. */
    public interface Callback {
        default void onFollowChanged(User user, boolean following) {
        }

        default void onFollowFailed(User user, Throwable error) {
        }
    }

    public final Object host;
    private final Callback callback;
    private final List<Object> attached = new ArrayList<>();

    public FollowHelper(Object host, Callback callback) {
        this.host = host;
        this.callback = callback;
    }

    /** Hands follow changes to the callback and to the attached objects that are callbacks. */
    public void attach(List<Object> objects) {
        attached.clear();
        attached.addAll(objects);
        EventBusHelper.register(this);
    }

    public void detach() {
        EventBusHelper.unregister(this);
        attached.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event.user == null) {
            return;
        }
        List<Callback> callbacks = new ArrayList<>();
        if (callback != null) {
            callbacks.add(callback);
        }
        for (Object object : attached) {
            if (object instanceof Callback) {
                callbacks.add((Callback) object);
            }
        }
        for (Callback each : callbacks) {
            if (event.error != null) {
                each.onFollowFailed(event.user, event.error);
            } else {
                each.onFollowChanged(event.user, event.followed);
            }
        }
    }

    /**
     * Sends the request. The answer updates the user, which the returned observable then emits,
     * and a FollowEvent is posted for it; a failure posts a FollowEvent with the error, the user
     * keeping its old status.
     */
    public static Observable<User> execute(FollowRequest request) {
        User user = request.user != null ? request.user : new User(request.userId, null, null, null, null);
        KwaiApiService api = RetrofitInitModule.create(KwaiApiService.class);
        return ResponseMapper.unwrap(api.follow(user.getId(), request.follow ? FOLLOW : UNFOLLOW, request.pagePath))
                .map(response -> apply(user, response))
                .doOnNext(followed -> EventBus.getDefault().post(new FollowEvent(followed,
                        followed.getFollowStatus() == User.FollowStatus.FOLLOWING, null)))
                // a failure is told once the caller's own redraw is done, as a network's answer comes after it
                .doOnError(error -> {
                    FollowEvent failed = new FollowEvent(user, user.getFollowStatus() == User.FollowStatus.FOLLOWING, error);
                    new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(failed));
                })
                // the caller's callback may redraw the follow from its old state: the user's observers hear the new one after it
                .doAfterNext(User::notifyChanged);
    }

    private static User apply(User user, FollowResponse response) {
        // the count first: the status tells the user's observers, which show both
        user.mOwnerCount.mFan = response.mFansCount;
        if (response.mFollowStatus != null) {
            user.setFollowStatus(response.mFollowStatus);
        }
        return user;
    }

    /** Follows (or unfollows) a live stream's author from inside the stream. */
    public static Observable<User> follow(GifshowActivity activity, Object liveSessionInfo, User user, String liveStreamId,
            int followSource, boolean follow) {
        Builder builder = new Builder(user, activity != null ? activity.getClass().getSimpleName() : null);
        builder.liveStreamId = liveStreamId;
        builder.followSource = followSource;
        builder.unfollow = !follow;
        return execute(builder.build());
    }

    public static class Builder extends FollowRequest.Builder {
        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }
    }
}
