/*
 * Shows one user's story. It loads the story by the "userId" argument, then fills a view pager
 * with one page per moment and binds the user bar presenter to shared objects such as the progress
 * subject, the more-menu flag, the common handler and the cover cache. Each page owns a presenter
 * and a video player, kept in sparse arrays by position while the page exists. select,
 * onPageSelect and onPageUnSelect keep only the current moment playing and drive the segment
 * progress. onDestroyView disposes the request and the subscription and frees every presenter and
 * player.
 */
package app.base.main.story.detail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.story.detail.StoryDetailCommonHandler;
import com.yxcorp.gifshow.story.detail.user.StoryUserSegmentProgressManager;
import com.yxcorp.gifshow.story.widget.StoryDetailViewPager;

import java.util.HashSet;
import java.util.Set;

import app.base.main.model.StoryItem;
import app.base.main.story.StoryApiService;
import app.base.main.story.StoryUser;
import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.page.tab.BaseFragment;
import app.story.detail.StoryDetailPresenter;
import app.story.detail.video.StoryVideoPlayModule;
import app.story.detail.video.StoryVideoPresenter;
import app.texture.BaseSurfaceTextureProxy;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import kit.rx.ObservableHelper;
import mvps.presenter.PresenterManager;

/**
 * A user's story: their moments one a page (each plays its video over its cover), under the
 * user's bar (avatar, name, publish time, follow, more).
 */
public class StoryDetailPageFragment extends BaseFragment {
    public static final String ARG_USER_ID = "userId";

    /**
     * This stays null until the request succeeds. The adapter and onPageSelect both read it, so
     * the adapter is set only after it.
     */
    public StoryUser storyUser;
    /**
     * Handed to the user bar presenter, which emits on it. The subscription in onViewCreated turns
     * each value into a pause or a resume.
     */
    public final PublishSubject<Boolean> progressEvent = PublishSubject.create();
    public final ValueHolder<Boolean> userMoreShow = new ValueHolder<>(false);
    public final StoryDetailCommonHandler commonHandler = new StoryDetailCommonHandler();
    public final StoryCoverRequestCache coverRequestCache = new StoryCoverRequestCache();
    public final Set<StoryUserSegmentProgressManager.MomentEventListener> momentListeners = new HashSet<>();
    public StoryUserSegmentProgressManager progressManager;
    public StoryDetailViewPager viewPager;
    public PresenterManager userPresenter;
    /** The moments' players by page, while their pages exist. */
    public final SparseArray<StoryVideoPlayModule> players = new SparseArray<>();
    /** The moments' page presenters by page, while their pages exist. */
    private final SparseArray<PresenterManager> pages = new SparseArray<>();
    /**
     * Disposed in onDestroyView so that a late response does not reach a destroyed view.
     */
    private Disposable request;
    private Disposable progress;

    public static StoryDetailPageFragment newInstance(String userId) {
        StoryDetailPageFragment fragment = new StoryDetailPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_USER_ID, userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.story_detail_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(2131305077);
        // Built before the request starts, so the select call in showStory always finds it.
        progressManager = new StoryUserSegmentProgressManager(momentListeners);
        // the story stops while its more menu shows (false) and goes on as the menu closes (true)
        progress = progressEvent.subscribe(running -> {
            if (!running) {
                onPageUnSelect();
            } else if (isPageSelect()) {
                onPageSelect();
            }
        });
        String userId = getArguments() != null ? getArguments().getString(ARG_USER_ID) : null;
        request = ObservableHelper.mapObservable(RetrofitInitModule.create(StoryApiService.class).getUserStory(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showStory(view, response.toStoryUser()), error -> {
                    // Any load failure closes the host activity; the null check skips this once
                    // the fragment is detached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
    }

    public void showStory(View view, StoryUser user) {
        storyUser = user;
        // The adapter is set only here because its count reads storyUser.
        viewPager.setAdapter(new MomentAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        userPresenter = new PresenterManager();
        userPresenter.add(new StoryDetailPresenter());
        userPresenter.create(view);
        userPresenter.bind(storyUser, new TaggedObject("STORY_DETAIL_PROGRESS_EVENT", progressEvent),
                new TaggedObject("STORY_DETAIL_USER_MORE_SHOW", userMoreShow),
                new TaggedObject("STORY_DETAIL_COMMON_HANDLER", commonHandler),
                new TaggedObject("STORY_DETAIL_FRAGMENT", this),
                new TaggedObject("STORY_DETAIL_USER_COVER_REQUEST_CACHE", coverRequestCache));
        // An empty story selects nothing, so the progress manager is never started.
        if (!storyUser.mMoments.isEmpty()) {
            select(0);
        }
    }

    /** Only the moment in view of a page not paused plays, and its progress runs. */
    public void select(int position) {
        // Pages not yet instantiated have no player here; instantiateItem sets their first active
        // state itself.
        for (int i = 0; i < players.size(); i++) {
            // For example, with players at keys 0, 1 and 2 and position 1, only key 1 becomes
            // active, and none does if the page is not selected.
            players.valueAt(i).setActive(players.keyAt(i) == position && isPageSelect());
        }
        progressManager.start(position);
    }

    /** The page is resumed: its moment in view plays on. */
    @Override
    public void onPageSelect() {
        if (storyUser != null && !storyUser.mMoments.isEmpty()) {
            // The pager's current item is used, so resuming returns to the moment last in view.
            select(viewPager.getCurrentItem());
        }
    }

    /** The page is paused (the app sent to the background): its moment stops playing and its progress stops. */
    @Override
    public void onPageUnSelect() {
        for (int i = 0; i < players.size(); i++) {
            players.valueAt(i).setActive(false);
        }
        progressManager.stop();
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
        }
        progress.dispose();
        if (userPresenter != null) {
            userPresenter.destroy();
        }
        progressManager.stop();
        // Page presenters are destroyed before their players are released, and both arrays are
        // cleared so no stale entry outlives the view.
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).destroy();
        }
        pages.clear();
        for (int i = 0; i < players.size(); i++) {
            players.valueAt(i).release();
        }
        players.clear();
        super.onDestroyView();
    }

    /** One page a moment, its video presenter bound to the moment while the page exists. */
    public class MomentAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return storyUser.mMoments.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its presenter, so a view matches it through the
            // presenter's root view.
            return view == ((PresenterManager) object).getRootView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            StoryItem item = storyUser.mMoments.get(position);
            // The page is inflated unattached and then added to the container by hand.
            View page = ViewInflater.inflate(LayoutInflater.from(container.getContext()), R.layout.story_moment_item, container, false);
            container.addView(page);
            // Each page gets its own texture proxy and its own player, built on a QPhoto that
            // wraps the moment's feed.
            BaseSurfaceTextureProxy textureProxy = new BaseSurfaceTextureProxy();
            QPhoto photo = new QPhoto(item.mFeed);
            StoryVideoPlayModule playModule = new StoryVideoPlayModule(photo);
            // A page built beside the current one starts inactive until select switches it. For
            // example, with current item 2 and the page selected, only the page at 2 starts
            // active.
            playModule.active = position == viewPager.getCurrentItem() && isPageSelect();
            players.put(position, playModule);
            PresenterManager presenter = new PresenterManager();
            pages.put(position, presenter);
            presenter.add(new StoryVideoPresenter());
            presenter.create(page);
            presenter.bind(item, new TaggedObject("STORY_DETAIL_VIDEO_PHOTO", photo),
                    new TaggedObject("STORY_DETAIL_VIDEO_TEXTURE_PROXY", textureProxy),
                    new TaggedObject("STORY_DETAIL_VIDEO_PLAY_MODULE", playModule),
                    new TaggedObject("STORY_DETAIL_USER_VIEWPAGER", viewPager),
                    new TaggedObject("STORY_DETAIL_MOMENT_EVENT_LISTENER_LIST", momentListeners),
                    new TaggedObject("STORY_DETAIL_USER_COVER_REQUEST_CACHE", coverRequestCache));
            // The presenter returned here comes back as the object in destroyItem and
            // isViewFromObject.
            return presenter;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PresenterManager presenter = (PresenterManager) object;
            container.removeView(presenter.getRootView());
            // The presenter is destroyed, the player released, and both removed from the arrays,
            // so select and onDestroyView never touch a page's objects after the page is gone.
            presenter.destroy();
            pages.remove(position);
            players.get(position).release();
            players.remove(position);
        }
    }
}
