/*
 * Builds the corona feeds list from a page list with no user id and an adapter with default start
 * params. It adds the state and follow-list presenters to the base ones. It then hands them the
 * fragment, its follow state and its page list as tagged inject objects.
 */
package app.corona.feeds;

import com.yxcorp.gifshow.corona.detail.CoronaDetailStartParam;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.common.core.corona.log.ElementLogger;
import app.corona.feeds.state.CoronaFeedsStatePresenter;
import app.corona.follow.list.CoronaFollowListPresenter;
import app.inject.TaggedObject;
import app.page.RecyclerPageAdapter;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * The corona feeds: the authors the user follows over the corona works; it reloads when it comes
 * back empty or after a logout.
 */
public class CoronaFeedsFragment extends RecyclerFragment<QPhoto> {
    public FollowObservable fragmentState;

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        // A null user id makes the page list request the feeds rather than one author's works.
        return new CoronaFeedsPageList(null);
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new CoronaWorkAdapter(new CoronaDetailStartParam());
    }

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenters = super.createPresenters();
        presenters.add(new CoronaFeedsStatePresenter());
        presenters.add(new CoronaFollowListPresenter(this, new ElementLogger(this, "CORONA_FOLLOW_USER_LIST")));
        return presenters;
    }

    @Override
    public List<Object> getInjectObjects() {
        // Created once and reused, so every inject pass hands presenters the same state object.
        if (fragmentState == null) {
            fragmentState = new FollowObservable(this);
        }
        // Appended after the base objects; presenters look these up by their tags.
        List<Object> objects = super.getInjectObjects();
        objects.add(new TaggedObject("CoronaBiFeeds_FRAGMENT_STATE", fragmentState));
        objects.add(new TaggedObject("FRAGMENT", this));
        objects.add(new TaggedObject("PAGE_LIST", getPageList()));
        return objects;
    }
}
