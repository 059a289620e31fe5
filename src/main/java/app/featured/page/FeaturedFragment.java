/*
 * Shows featured photos one per page in a vertical slide pager whose page count follows
 * FeaturedPageList. Once the view exists, the fragment wires the pager to the list and observes
 * the list. It then binds its two presenters with shared objects they find by tag, and reloads the
 * list. Every data change rebuilds the pages. Playback runs through callbacks kept in
 * userInfoHolder: a page change stops then starts, leaving the tab pauses, and teardown stops.
 */
package app.featured.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

import app.detail.UserInfoHolder;
import app.detail.attach.DetailAttachListener;
import app.featured.page.banner.BannerPresenter;
import app.featured.page.banner.BannerView;
import app.featured.page.play.PlayEventPresenter;
import app.featured.page.preload.PreloadPresenter;
import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.mvps.core.presenter.state.field.ObservableField;
import app.page.tab.BaseFragment;
import framework.rerank.PlayHandler;
import io.reactivex.subjects.PublishSubject;
import j.a.a.bridge.Bridgeable;
import j.a.a.bridge.CallbackManager;
import j.a.a.bridge.DefaultCallbackManager;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/**
 * The nasa home's featured page: the featured photos one page each in a vertical slide pager
 * (the photo's cover full screen with its author and caption); the next photos load as the last
 * ones come up, a tap opens the photo's detail page, and back returns to the first photo. A page
 * plays from its selection to the next one; its presenters tell the rerank session of the plays
 * and preload the photos ahead.
 */
public class FeaturedFragment extends BaseFragment implements ListStateListener, BannerView {
    public final BannerPresenter bannerPresenter = new BannerPresenter();
    public final DefaultCallbackManager<BannerPresenter> bannerCallbacks = new DefaultCallbackManager<>();
    public View banner;
    public final FeaturedPageList pageList = new FeaturedPageList();
    public SlidePlayViewPager viewPager;
    public final PresenterManager presenter = new PresenterManager();
    public final UserInfoHolder userInfoHolder = new UserInfoHolder();
    public final PublishSubject<String> fetcherInitEvent = PublishSubject.create();
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    public final ObservableField<PagerAdapter> pagerInit = new ObservableField<>();
    /**
     * Each page is a new view inflated and bound to its photo, and the view itself is the page's
     * key. Returning POSITION_NONE from getItemPosition makes every notifyDataSetChanged destroy
     * and rebuild all live pages, so they match the list's current items.
     */
    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageList.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = ViewInflater.inflate(container, R.layout.featured_page_item);
            bindPage(page, pageList.getItem(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.featured_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.slide_play_view_pager);
        viewPager.setFeedPageList(pageList, 0);
        viewPager.setAdapter(adapter);
        // On each selection the stop callback runs before the start callback, so the previous
        // photo's play ends before the new one begins; either may be null, which runCallback
        // skips.
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                runCallback(userInfoHolder.playStopCallback);
                runCallback(userInfoHolder.playStartCallback);
            }
        });
        // Registered here and removed in onDestroyView, so onDataChanged refreshes the adapter
        // only while a view exists.
        pageList.addObserver(this);
        // The presenter manager is a field that outlives the view, so presenters are added only
        // the first time a view is created; a later view reuses them instead of adding duplicates.
        if (presenter.getChildren().isEmpty()) {
            presenter.add(new PlayEventPresenter(new PlayHandler()));
            presenter.add(new PreloadPresenter());
        }
        presenter.create(view);
        // Presenters get the pager, the user info holder and the shared objects under these tags.
        presenter.bind(viewPager, userInfoHolder, new TaggedObject("FRAGMENT", this),
                new TaggedObject("DETAIL_DATA_FETCHER_INIT_EVENT", fetcherInitEvent),
                new TaggedObject("DETAIL_ATTACH_LISTENERS", attachListeners),
                new TaggedObject("NASA_VIEW_PAGER_INIT_OBSERVABLE", pagerInit));
        // Published after bind, so the presenters bound above are already attached when the
        // adapter arrives.
        pagerInit.set(adapter);
        // The fetcher id joins a fixed prefix and the page id: a page id of 7 gives "featured-7".
        fetcherInitEvent.onNext("featured-" + getPageId());
        // Loading starts only after the observer and presenters are in place; results come back
        // through onDataChanged.
        pageList.reload();
        banner = view.findViewById(R.id.featured_banner);
        // The banner starts visible only while this page is the selected one.
        setBannerVisible(isPageSelect());
        // The banner presenter connects only when the parent fragment is Bridgeable.
        if (getParentFragment() instanceof Bridgeable) {
            bannerPresenter.connect((Bridgeable) getParentFragment(), this);
        }
    }

    @Override
    public CallbackManager getCallbackManager(Class<? extends Bridgeable> targetClass) {
        // The same banner callback manager is returned whatever target class is asked for.
        return bannerCallbacks;
    }

    /** The banner over the featured photos: the featured tab's title while the page rests in view. */
    @Override
    public boolean isBannerShown() {
        return banner != null && banner.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        if (banner != null) {
            banner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Playback stops first; then the banner link (only when getFirst returns something), the
        // list observer and the presenters are released before the base teardown.
        runCallback(userInfoHolder.playStopCallback);
        if (bannerPresenter.getFirst() != null) {
            bannerPresenter.onDisconnected();
        }
        pageList.removeObserver(this);
        presenter.destroy();
        super.onDestroyView();
    }

    private static void runCallback(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Iterates over a copy, so a listener that adds or removes itself while being called does
        // not disturb the loop.
        for (DetailAttachListener listener : new ArrayList<>(attachListeners)) {
            listener.onPageAttached();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        // Leaving the tab pauses playback, while page changes and teardown stop it.
        runCallback(userInfoHolder.playPauseCallback);
        for (DetailAttachListener listener : new ArrayList<>(attachListeners)) {
            listener.onPageDetached();
        }
    }

    void bindPage(View page, QPhoto photo) {
        KwaiImageView cover = page.findViewById(R.id.featured_cover);
        if (photo.getCoverMeta() != null && photo.getCoverMeta().mCoverUrls != null) {
            cover.bindUrls(photo.getCoverMeta().mCoverUrls);
        }
        ((TextView) page.findViewById(R.id.featured_author)).setText(photo.getUser() == null ? "" : "@" + photo.getUser().getName());
        ((TextView) page.findViewById(R.id.featured_caption)).setText(photo.getCaption() == null ? "" : photo.getCaption());
        page.setOnClickListener(v -> {
            if (getActivity() instanceof GifshowActivity) {
                PhotoDetailActivity.start((GifshowActivity) getActivity(), new PhotoDetailParam(photo));
            }
        });
    }

    /** Back on the featured page: to its first photo. */
    public void handleBack() {
        // Jumps without animation; does nothing before the view exists or when already on the
        // first photo.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // All pages rebuild here; when the change includes the first page, the start callback
        // begins its play.
        adapter.notifyDataSetChanged();
        if (includingFirst) {
            runCallback(userInfoHolder.playStartCallback);
        }
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    /**
     * The page url is fixed, whatever photo is showing.
     */
    @Override
    public String getUrl() {
        return "ks://featured";
    }
}
