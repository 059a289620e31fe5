package app.user.helper;

import app.inject.TaggedObject;
import app.page.tab.RecyclerFragment;
import app.play.action.LeaveAction;
import app.play.autoplay.AutoPlayManagerWrapper;
import app.play.autoplay.BackFromDetailState;
import app.play.state.FocusDispatchState;
import app.play.state.PlayState;
import app.play.state.PostState;
import app.play.state.ResumeState;
import app.play.state.SelectState;
import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;
import io.reactivex.subjects.PublishSubject;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.ArrayList;
import java.util.List;

import app.core.main.stats.LogPage;
import app.log.ClientLogger;
import app.network.ResponseMapper;
import app.page.list.BaseDownloadAdapter;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import net.response.OperationResult;

/**
 * Helpers of the pages and their presenters: the objects a list page's presenters are bound
 * with, the special follow and blacklist of a user, and their logs.
 */
public class PresenterListFactory {

    /** A tab page switched from one tab's fragment to another's: the new one enters the log. */
    public static void onFragmentSwitched(Fragment from, Fragment to) {
        if (to instanceof LogPage && to != from) {
            ((LogPage) to).logPageEnter(1);
        }
    }

    /**
     * The objects a list page's presenters are bound with: the page itself (also as "FRAGMENT"), to add to; a list
     * page's cards also play through its list, its refresh layout, a card player and its play states.
     */
    public static List<Object> create(Fragment fragment) {
        List<Object> objects = new ArrayList<>();
        objects.add(fragment);
        objects.add(new TaggedObject("FRAGMENT", fragment));
        if (fragment instanceof RecyclerFragment && ((RecyclerFragment<?>) fragment).getRecyclerView() != null) {
            RecyclerFragment<?> page = (RecyclerFragment<?>) fragment;
            objects.add(page.getRecyclerView());
            if (page.refreshLayout != null) {
                objects.add(page.refreshLayout);
            }
            objects.add(new TaggedObject("AUTO_PLAY_MANAGER_WRAPPER", new AutoPlayManagerWrapper(new AutoPlayCardPlayerManager())));
            objects.add(new TaggedObject("HOST_PLAY_STATE_RESUME", new ResumeState()));
            objects.add(new TaggedObject("HOST_PLAY_STATE_SELECT", new SelectState()));
            objects.add(new TaggedObject("HOST_PLAY_STATE_MENU_SLIDE", new MenuSlideState(page)));
            objects.add(new TaggedObject("HOST_PLAY_STATE_PLAY", new PlayState()));
            objects.add(new TaggedObject("PLAY_STATE_POST_STATE", new PostState()));
            objects.add(new TaggedObject("AUTO_PLAY_DISPATCH_FOCUS_STATE", new FocusDispatchState(page)));
            objects.add(new TaggedObject("PLAY_LEAVE_ACTION", new LeaveAction()));
            objects.add(new TaggedObject("HOST_PLAY_BACK_FROM_DETAIL", new BackFromDetailState()));
            objects.add(new TaggedObject("PLAY_PLAYER_INTERCEPT", PublishSubject.<String>create()));
        }
        return objects;
    }

    public static List<Object> createList(Fragment fragment) {
        return create(fragment);
    }

    /** What opened the page, as its intent's "source" extra (0 when none). */
    public static int getSource(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("source", 0);
    }

    /** Redraws the page's list whenever the adapter's data changes. */
    public static RecyclerView.AdapterDataObserver createObserver(RecyclerView.Adapter adapter, Object host, Object extra) {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (host instanceof app.page.tab.RecyclerFragment) {
                    app.page.tab.RecyclerFragment<?> page = (app.page.tab.RecyclerFragment<?>) host;
                    if (page.headerAdapter != null && page.headerAdapter != adapter) {
                        page.headerAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    public static RecyclerView.AdapterDataObserver createDataObserver(Object source, Object host, Object extra) {
        return createObserver(null, host, extra);
    }

    /** Makes the user a special follow; the user model hears it once the server agrees. */
    public static Observable<OperationResult> addFavorite(GifshowActivity activity, User user, boolean dialogShown,
            boolean fromDetail, String source) {
        return RetrofitInitModule.create(KwaiApiService.class).addFavoriteFollow(user.getId())
                .map(new ResponseMapper<>())
                .doOnNext(result -> setFavorited(user, true));
    }

    public static Observable<OperationResult> removeFavorite(User user, boolean fromSearch, boolean fromDetail, String source) {
        return RetrofitInitModule.create(KwaiApiService.class).removeFavoriteFollow(user.getId())
                .map(new ResponseMapper<>())
                .doOnNext(result -> setFavorited(user, false));
    }

    static void setFavorited(User user, boolean favorited) {
        user.mFavorited = favorited;
        user.notifyChanged();
        user.fireSync();
    }

    /** Blacklists the user; once done the user leaves the list it was shown in. */
    public static void addToBlacklist(GifshowActivity activity, Object listAdapter, User user) {
        RetrofitInitModule.create(KwaiApiService.class).blockUser(user.getId())
                .map(new ResponseMapper<>())
                .subscribe(result -> {
                    user.mBlacked = true;
                    user.notifyChanged();
                    if (listAdapter instanceof BaseDownloadAdapter) {
                        ((BaseDownloadAdapter) listAdapter).remove(user);
                    }
                }, error -> ClientLogger.log("addToBlacklist", error));
    }

    static ClientEvent.ElementPackage element(String action, User user) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = action;
        element.params = "user_id=" + (user == null ? "" : user.getId());
        return element;
    }

    public static void logMenuItemClick(User user, String item) {
        ClientLogger.logEvent(1, element("PROFILE_MORE_" + item.toUpperCase(), user), null);
    }

    public static void logMenuShow(User user, String page2) {
        ClientLogger.logShowEvent(element("PROFILE_MORE_MENU", user), page2);
    }

    public static void logBlacklistResult(User user, boolean cancel, String page2) {
        ClientLogger.logEvent(1, element(cancel ? "BLACKLIST_CANCEL" : "BLACKLIST_CONFIRM", user), page2);
    }

    public static void logUnfollowDialogClick(User user, boolean cancel) {
        ClientLogger.logEvent(1, element(cancel ? "UNFOLLOW_CANCEL" : "UNFOLLOW_CONFIRM", user), null);
    }

    /** The log content of a user shown among search results: the user, its position, the keyword and where it came from. */
    public static ClientContent.ContentPackage buildSearchContentPackage(String userId, int position, String keyword, String source) {
        ClientContent.ContentPackage content = new ClientContent.ContentPackage();
        content.userPackage = new ClientContent.UserPackage();
        content.userPackage.identity = userId == null ? "" : userId;
        content.userPackage.index = position + 1;
        content.userPackage.params = "keyword=" + Uri.encode(keyword) + "&source=" + source;
        return content;
    }
}
