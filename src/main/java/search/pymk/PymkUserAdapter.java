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

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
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
        UserPresenter presenter = new UserPresenter();
        presenter.add(new app.follow.pymk.FollowButtonPresenter());
        return new PresenterViewHolder(view, presenter);
    }

    /** What a recommended user's follow button logs of the recommendation: the request and the user. */
    @Override
    public java.util.ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        app.post.ParamsBuilder params = new app.post.ParamsBuilder();
        params.params.put("request_id", requestId == null ? "" : requestId);
        params.params.put("user_id", getItem(position).getId());
        java.util.ArrayList<Object> extras = new java.util.ArrayList<>();
        extras.add(new app.inject.TaggedObject("NEBULA_PYMK_LOG_PARAMS", params.build()));
        return extras;
    }

    /** A recommended user's card: its name; its follow button is the pymk follow button's. */
    public class UserPresenter extends PresenterManager implements InjectorProvider {
        @Inject
        public User user;

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.pymk_user_name)).setText(user.getName());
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
