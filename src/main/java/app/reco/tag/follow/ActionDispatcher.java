package app.reco.tag.follow;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;

import app.follow.FollowRequest;
import app.main.client.helper.FollowHelper;
import base.util.AppEnv;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Sends follow and unfollow requests (through {@link FollowHelper}) and hands the followed user
 * to the caller's callback. A request is sent at once, whether or not the caller subscribes to
 * the returned stream; a failure the caller does not handle is told to the user.
 */
public final class ActionDispatcher {

    /** Told when the request succeeded, and when it is over either way. */
    public interface Callback extends Consumer<User> {
        void onSucceed();

        default void onSuppressed() {
        }

        default void finish() {
        }

        @Override
        default void accept(User user) {
            onSucceed();
        }
    }

    public interface FollowCallback extends Callback {
    }

    private ActionDispatcher() {
    }

    /** Sends the request as it was built; the stream gives the user with its new status. */
    public static Observable<User> dispatch(FollowRequest request) {
        Observable<User> result = FollowHelper.execute(request).cache();
        result.subscribe(Functions.emptyConsumer(),
                error -> ExceptionHandler.handleException(AppEnv.application, error));
        return result;
    }

    public static Disposable dispatch(FollowRequest request, Consumer<User> callback) {
        return dispatch(request, callback, null, null);
    }

    /** Sends the request: the user to onSuccess, a failure to onError (else told), then onFinish. */
    public static Disposable dispatch(FollowRequest request, Consumer<User> onSuccess,
            Consumer<Throwable> onError, Action onFinish) {
        return FollowHelper.execute(request).subscribe(user -> {
            if (onSuccess != null) {
                onSuccess.accept(user);
            }
            finish(onSuccess, onFinish);
        }, error -> {
            if (onError != null) {
                onError.accept(error);
            } else {
                ExceptionHandler.handleException(AppEnv.application, error);
            }
            finish(onSuccess, onFinish);
        });
    }

    private static void finish(Consumer<User> callback, Action onFinish) throws Exception {
        if (callback instanceof Callback) {
            ((Callback) callback).finish();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public static Disposable follow(FollowRequest request, Consumer<User> callback) {
        return dispatch(asFollow(request, true), callback, null, null);
    }

    public static Disposable follow(FollowRequest request, Consumer<User> onSuccess,
            Consumer<Throwable> onError, Action onFinish) {
        return dispatch(asFollow(request, true), onSuccess, onError, onFinish);
    }

    public static Observable<User> unfollow(FollowRequest request) {
        return dispatch(asFollow(request, false));
    }

    private static FollowRequest asFollow(FollowRequest request, boolean follow) {
        if (request.follow == follow) {
            return request;
        }
        request.params.unfollow = !follow;
        return request.params.build();
    }
}
