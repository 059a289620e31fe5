/*
 * Shows one user's corona profile. newInstance puts the user into the arguments, onCreate wraps it
 * in a ProfileUserHolder, and that holder then feeds the works page list, the work adapter's start
 * parameters and both presenters. The immersive-state subject is injected by tag for presenters to
 * use. onCreate has to run before the list, adapter or presenters are built, since each of them
 * reads userHolder.
 */
package app.common.core.corona.page.profile;

import android.os.Bundle;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.corona.detail.CoronaDetailStartParam;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.common.core.corona.profile.CoronaFollowBarPresenter;
import app.common.core.corona.profile.CoronaProfileHeaderPresenter;
import app.corona.feeds.CoronaFeedsPageList;
import app.corona.feeds.CoronaWorkAdapter;
import app.inject.TaggedObject;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.subjects.BehaviorSubject;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * An author's corona profile: a header (avatar, name, fans, follow) over their corona works, and a
 * top bar whose avatar and follow button show as the header scrolls away.
 */
public class CoronaProfileFragment extends RecyclerFragment<QPhoto> {
    public static final String ARG_USER = "user";

    public ProfileUserHolder userHolder;
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives late still gets the
     * current immersive state, which is false until changed.
     */
    public final BehaviorSubject<Boolean> immersiveChanged = BehaviorSubject.createDefault(false);

    public static CoronaProfileFragment newInstance(User user) {
        CoronaProfileFragment fragment = new CoronaProfileFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_USER, user);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the holder starts with a null user, so newInstance is how this
        // fragment gets its user.
        User user = getArguments() != null ? (User) getArguments().getSerializable(ARG_USER) : null;
        userHolder = new ProfileUserHolder(user);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.corona_profile_fragment;
    }

    public String getPageName() {
        return "CORONA_PROFILE";
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return new CoronaFeedsPageList(userHolder.getUser().getId());
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        CoronaDetailStartParam startParam = new CoronaDetailStartParam();
        startParam.mSource = CoronaDetailStartParam.SOURCE_PROFILE;
        startParam.mStartUser = userHolder.getUser();
        return new CoronaWorkAdapter(startParam);
    }

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenters = super.createPresenters();
        // Both presenters share one holder, so a user set on it reaches the header and the top bar
        // alike.
        presenters.add(new CoronaProfileHeaderPresenter(this, userHolder));
        presenters.add(new CoronaFollowBarPresenter(this, userHolder));
        return presenters;
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        // The presenters look the subject up by this tag, so the tag must match on both sides.
        objects.add(new TaggedObject("ON_IMMERSIVE_CHANGED", immersiveChanged));
        return objects;
    }
}
