package app.follow;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;
import app.core.utility.Logger;
import app.log.ClientLogger;

/**
 * Answers whether the viewer follows a user or is the user, and logs what the follow buttons
 * and the free-traffic checks around them see.
 */
public final class FollowStateChecker {
    public static final String TAG = "FollowStateChecker";

    /** Told whether the viewer follows the photo's author. */
    public interface Callback {
        void onChecked(boolean following);
    }

    private FollowStateChecker() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("followStateCheckEnabled", true);
    }

    public static boolean isSelf(User user) {
        return user != null && QCurrentUser.ME.isLogined() && user.getId() != null && user.getId().equals(QCurrentUser.ME.getId());
    }

    public static boolean isFollowing(User user) {
        return user != null && user.getFollowStatus() == User.FollowStatus.FOLLOWING;
    }

    /** The special follow toggle hides on the viewer's own row and on a user the viewer doesn't follow. */
    public static boolean shouldHide(User user) {
        return isSelf(user) || !isFollowing(user);
    }

    /** Whether the user is the viewer (a profile then speaks of "you"). */
    public static boolean check(User user) {
        return isSelf(user);
    }

    /** Tells the callback whether the viewer follows the photo's author. */
    public static void check(QPhoto photo, Object page, boolean forceRefresh, Callback callback) {
        if (callback != null) {
            callback.onChecked(photo != null && isFollowing(photo.getUser()));
        }
    }

    /** Logs a check of a kind on a photo. */
    public static void check(int type, QPhoto photo, boolean forceRefresh, String extra) {
        ClientLogger.log(TAG, type, photo != null ? photo.getPhotoId() : null, isFollowing(photo != null ? photo.getUser() : null), extra);
    }

    public static void reportFollowShown(int type, QPhoto photo, boolean following, CharSequence text) {
        ClientLogger.logShowEvent("follow_button", type, photo != null ? photo.getPhotoId() : null, following,
                text != null ? text.toString() : null);
    }

    /**
     * Asks the server for a photo's PLC entry (for the biz type its style has, else 0) while its
     * page lives; the answer or the failure goes to the consumers.
     */
    public static void request(QPhoto photo, Object page, io.reactivex.functions.Consumer<? super kwai.ad.plc.model.event.PlcInfoEvent> onAnswer,
            io.reactivex.functions.Consumer<? super Throwable> onError) {
        bindToPage(app.helper.CommonHelper.mapObservable(app.ad.log.ExpTagHelper.getInstance().fetchStyleInfo(photo.getPhotoId(), plcBizType(photo))), page)
                .subscribe(onAnswer, onError);
    }

    /** The same request for a detail page's PLC entry, told to the observers. */
    @SuppressWarnings("unchecked")
    public static void observePlcInfo(QPhoto photo, Object page, androidx.lifecycle.Observer onAnswer, androidx.lifecycle.Observer onError) {
        bindToPage(app.helper.CommonHelper.mapObservable(app.ad.log.ExpTagHelper.getInstance().fetchPlcEntryStyle(photo.getPhotoId(), plcBizType(photo))), page)
                .subscribe(onAnswer::onChanged, onError::onChanged);
    }

    private static <T> io.reactivex.Observable<T> bindToPage(io.reactivex.Observable<T> answers, Object page) {
        return page instanceof com.trello.rxlifecycle3.components.support.RxFragment
                ? answers.compose(((com.trello.rxlifecycle3.components.support.RxFragment) page).<T>bindToLifecycle()) : answers;
    }

    private static int plcBizType(QPhoto photo) {
        return photo.getPlcEntryStyleInfo() != null ? photo.getPlcEntryStyleInfo().mBizType : 0;
    }

    public static void log(String message) {
        Logger.info(TAG, message);
    }

    public static void debug(String message) {
        Logger.debug(TAG, message);
    }
}
