package app.profile.fragment;

import com.kwai.framework.model.user.User;

import java.util.List;

import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.mvps.core.presenter.state.field.ObservableField;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.profile.adapter.UserListAdapter;
import j.a.a.paging.PagedList;

/**
 * A list of users to search (a user's followings or followers, its arguments' "userId" and "type"):
 * each row has its special follow toggle and its menu; the rows share the keyword searched and
 * whether it came from the history, and whether the special follow's effect was shown.
 */
public class SearchUserFragment extends RecyclerFragment<User> {
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_TYPE = "type";
    public final ObservableField<String> keyword = new ObservableField<>("");
    public final ObservableField<Boolean> keywordFromHistory = new ObservableField<>(false);
    public final ValueHolder<Boolean> favoriteEffectShown = new ValueHolder<>(false);

    @Override
    public PagedList<?, User> onCreatePageList() {
        return new UserListPageList(getArguments().getString(ARG_USER_ID), getArguments().getString(ARG_TYPE));
    }

    @Override
    public RecyclerPageAdapter<User> onCreateAdapter() {
        return new UserListAdapter(this);
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        objects.add(new TaggedObject("FRAGMENT", this));
        objects.add(new TaggedObject("keyword", keyword));
        objects.add(new TaggedObject("keywordHistory", keywordFromHistory));
        objects.add(new TaggedObject("favoriteEffectDialogShow", favoriteEffectShown));
        return objects;
    }
}
