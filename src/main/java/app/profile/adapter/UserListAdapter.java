/*
 * Binds a SearchUserFragment's users to rows inflated from user_list_item. Each row gets one
 * presenter tree: a NamePresenter at its root, with the favorite toggle and the profile menu
 * presenter added to it, the menu presenter holding this adapter. For a row, getExtraItems
 * supplies the fragment's inject objects plus the row's position, tagged ADAPTER_POSITION, and
 * NamePresenter fills the name view from its injected user.
 */
package app.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.profile.fragment.SearchUserFragment;
import app.profile.menu2.FavoriteTogglePresenter;
import app.profile.menu2.UserProfileMenuPresenter;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import mvps.presenter.PresenterManager;

/**
 * A list of users, one a row: the name, the special follow toggle and the menu of what to do with
 * the user (each row's presenters get the user and its position).
 */
public class UserListAdapter extends RecyclerPageAdapter<User> {
    public final SearchUserFragment fragment;

    public UserListAdapter(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        PresenterManager presenter = new NamePresenter();
        presenter.add(new FavoriteTogglePresenter());
        presenter.add(new UserProfileMenuPresenter(this));
        return new PresenterViewHolder(view, presenter);
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        // The fragment's objects are copied into a new list for each call, so adding the position
        // never changes the fragment's own list.
        ArrayList<Object> extras = new ArrayList<>(fragment.getInjectObjects());
        extras.add(new TaggedObject("ADAPTER_POSITION", new ValueHolder<>(position)));
        return extras;
    }

    /** A row's name. */
    public static class NamePresenter extends PresenterManager implements InjectorProvider {
        @Inject
        public User user;

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.user_list_name)).setText(user.getDisplayName());
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Any tag other than "injector" yields null, and each call makes a new FieldInjector.
            return tag.equals("injector") ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            // The map always has a NamePresenter key; its value is null for any tag other than
            // "injector".
            map.put(NamePresenter.class, tag.equals("injector") ? new FieldInjector() : null);
            return map;
        }
    }
}
