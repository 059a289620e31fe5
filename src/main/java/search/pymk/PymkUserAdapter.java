package search.pymk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.HashMap;
import java.util.Map;

import app.follow.FollowRequest;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.reco.tag.follow.ActionDispatcher;
import mvps.presenter.PresenterManager;

/**
 * The users recommended to follow (people you may know), side by side: each its name and its follow
 * button; a tap on the user is told to the callback.
 */
public class PymkUserAdapter extends RecyclerPageAdapter<User> {
    /** The page the list is on. */
    public enum PageType {
        PROFILE, SEARCH
    }

    /** Told of the user tapped. */
    public interface Callback {
        void onUserClick(User user);
    }

    public final Activity activity;
    public final PageType pageType;
    public final RecyclerView recyclerView;
    public final Callback callback;
    public String requestId;

    public PymkUserAdapter(Activity activity, PageType pageType, RecyclerView recyclerView, Callback callback) {
        this.activity = activity;
        this.pageType = pageType;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_pymk_user_item, parent, false);
        return new PresenterViewHolder(view, new UserPresenter());
    }

    /** A recommended user's card. */
    public class UserPresenter extends PresenterManager implements InjectorProvider {
        @Inject
        public User user;

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.pymk_user_name)).setText(user.getName());
            TextView follow = getRootView().findViewById(R.id.pymk_user_follow);
            follow.setVisibility(user.isFollowingOrFollowRequesting() ? View.INVISIBLE : View.VISIBLE);
            follow.setOnClickListener(view -> ActionDispatcher.follow(new FollowRequest.Builder(user,
                    activity instanceof GifshowActivity ? ((GifshowActivity) activity).getPagePath() : "").build(),
                    followed -> follow.setVisibility(View.INVISIBLE)));
            getRootView().setOnClickListener(view -> callback.onUserClick(user));
        }

        @Override
        public Object getObjectByTag(String tag) {
            return tag.equals("injector") ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            map.put(UserPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
            return map;
        }
    }
}
