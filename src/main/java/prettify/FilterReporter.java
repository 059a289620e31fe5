package prettify;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.HomeActivity;
import android.util.SparseArray;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

import app.camera.panel.callback.FilterRepository;
import j.a.a.e6.filter.listener.FilterDataManager;
import android.app.Activity;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.log.ClientLogger;
import app.network.ResponseMapper;
import app.profile.ProfileInjectConfig;
import app.profile.ProfilePageInfo;
import app.user.helper.PresenterListFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Logs the camera filters chosen, and helps the profile pages: whether a page sits on the home
 * screen, whether it is active, a user's text as shown, and their tips; the profile's special follow,
 * report and block actions on its user.
 */
public class FilterReporter {

    /** The filter list's entry at the index: -1 is the empty filter, past the end none. */
    public static FilterConfig getFilterAt(FilterDataManager dataManager, int index) {
        List<FilterConfig> list = dataManager.getFilterList();
        if (index < 0) {
            return FilterConfig.getEmpty();
        }
        return index < list.size() ? list.get(index) : null;
    }

    public static List<FilterConfig> getFilterList(FilterDataManager dataManager) {
        return dataManager.getFilterList();
    }

    public static FilterConfig findById(FilterDataManager dataManager, int filterId) {
        for (FilterConfig config : dataManager.getFilterList()) {
            if (config.mFilterId == filterId) {
                return config;
            }
        }
        return null;
    }

    /** Keeps the filter as the one chosen last (nowhere without a repository). */
    public static void save(FilterConfig config, FilterRepository repository) {
        if (config != null && repository != null) {
            repository.save(config);
        }
    }

    public static void saveSelectedFilter(FilterConfig config, FilterDataManager dataManager) {
        save(config, dataManager);
    }

    public static void saveAll(SparseArray<FilterConfig> configs, FilterRepository repository) {
        for (int i = 0; i < configs.size(); i++) {
            save(configs.valueAt(i), repository);
        }
    }

    public static void logFilterCleared(FilterConfig config) {
        ClientLogger.logClickEvent("FILTER_CLEARED", config == null ? null : config.mFilterId);
    }

    public static void logFilterSwitched(FilterConfig config, boolean forward) {
        ClientLogger.logClickEvent("FILTER_SWITCHED", config == null ? null : config.mFilterId, forward);
    }

    /** The page is shown on the home screen, above its bottom bar. */
    public static boolean isEnabled(Fragment fragment) {
        return fragment != null && fragment.getActivity() instanceof HomeActivity;
    }

    /** The profile's floating follow button takes its own layout; not in this app. */
    public static boolean isEnabled() {
        return false;
    }

    /** The page is resumed and shows to the user. */
    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isResumed();
    }

    public static boolean isFragmentActive(Fragment fragment) {
        return isActive(fragment);
    }

    public static void reportUserInfoChanged() {
        ClientLogger.logEvent("USER_INFO_CHANGED");
    }

    /** A user's text as shown: without the blanks around it. */
    public static String filterText(String text) {
        return text == null ? "" : text.trim();
    }

    public static CharSequence filterTextWithMode(String text, int mode, View view) {
        return filterText(text);
    }

    public static void showTip(String tip, Fragment fragment) {
        if (fragment != null && fragment.getContext() != null && !TextUtils.isEmpty(tip)) {
            Toast.makeText(fragment.getContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }

    /** Makes the shown user a special follow, or a plain follow again; the listener hears it once the server agrees. */
    public static void setFavorite(GifshowActivity activity, User user, ProfilePageInfo pageInfo, boolean favorite,
            ProfileInjectConfig.FollowListener listener, String pageParams) {
        (favorite ? PresenterListFactory.addFavorite(activity, user, false, false, pageInfo.mPageUrl)
                : PresenterListFactory.removeFavorite(user, false, false, pageInfo.mPageUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onFavoriteChanged(favorite);
                    }
                }, error -> ExceptionHandler.handleException(activity, error));
    }

    /** A report needs a signed-in viewer: without one the tip shows and the report is skipped. */
    public static boolean shouldSkipReport(Activity activity, int tipRes, User user, String photoId) {
        if (QCurrentUser.ME.isLogined()) {
            return false;
        }
        Toast.makeText(activity, activity.getString(tipRes), Toast.LENGTH_SHORT).show();
        return true;
    }

    /** Puts the shown user on the viewer's blacklist; the listener hears it once done. */
    public static void blockUser(GifshowActivity activity, User user, ProfilePageInfo pageInfo,
            ProfileInjectConfig.BlockListener listener) {
        changeBlock(activity, user, true, RetrofitInitModule.create(KwaiApiService.class).blockUser(user.getId()), listener);
    }

    public static void unblockUser(GifshowActivity activity, User user, ProfilePageInfo pageInfo,
            ProfileInjectConfig.BlockListener listener) {
        changeBlock(activity, user, false, RetrofitInitModule.create(KwaiApiService.class).unblockUser(user.getId()), listener);
    }

    private static void changeBlock(GifshowActivity activity, User user, boolean blocked,
            io.reactivex.Observable<app.network.response.ApiResult<net.response.OperationResult>> request,
            ProfileInjectConfig.BlockListener listener) {
        request.map(new ResponseMapper<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    user.mBlacked = blocked;
                    user.notifyChanged();
                    if (listener != null) {
                        listener.onBlockChanged(blocked);
                    }
                }, error -> ExceptionHandler.handleException(activity, error));
    }

    /** The signed-in user adds friends: their followings list, to search and follow from; the callback hears when it closes. */
    public static void startAddFriend(app.model.user.UserRelationState profile, GifshowActivity activity,
            app.base.result.callback.ActivityCallback callback) {
        activity.startActivityForCallback(com.yxcorp.gifshow.profile.activity.UserFollowListActivity.createIntent(activity,
                com.yxcorp.gifshow.profile.activity.UserFollowListActivity.TYPE_FOLLOWING, QCurrentUser.ME.getId()), 258, callback);
    }

    /**
     * A profile that still shows its sign-up name is its owner's to rename: the edit page opens for
     * it (the callback hears its result) and true is answered; any other profile answers false.
     */
    public static boolean confirmNicknameEdit(app.model.user.UserRelationState profile, GifshowActivity activity,
            app.base.result.callback.ActivityCallback callback) {
        if (profile == null || !profile.mIsDefaultName || profile.mProfile == null
                || !TextUtils.equals(profile.mProfile.mId, QCurrentUser.ME.getId())) {
            return false;
        }
        activity.startActivityForCallback(com.yxcorp.gifshow.profile.activity.UserInfoEditActivity.createIntent(activity, profile), 258, callback);
        return true;
    }
}
