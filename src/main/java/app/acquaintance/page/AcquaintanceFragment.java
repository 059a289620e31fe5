/*
 * Shows a staggered photo grid for an acquaintance card opened from a deep link, and keeps it in
 * step with block, follow and photo-removal events. newInstance packs the URI query values, the
 * photo id list and a feed key into arguments. onCreate reads them back, registers for events and
 * fetches the feed object held under the key, so it must run before onCreateAdapter and
 * onCreatePageList, which consume feed, photoIds and pageType. The adapter, page list, tips helper
 * and presenters reach the base recycler fragment through its factory overrides. Main-thread event
 * handlers then trim the adapter or page list.
 */
package app.acquaintance.page;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.feed.PhotoItemViewParam;
import com.yxcorp.gifshow.recycler.widget.KwaiStaggeredGridLayoutManager;

import app.acquaintance.page.presenter.AcquaintanceBackPresenter;
import app.acquaintance.page.presenter.AcquaintanceLogPresenter;
import app.acquaintance.page.presenter.AcquaintanceTitlePresenter;
import app.business.KtvMusicUtil;
import app.feed.exposure.PhotoGridAdapter;
import app.feed.exposure.decoration.StaggeredItemDecoration;
import lib.base.app.reduce.helper.CityMapper;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import app.page.presenter.PageLoadMorePresenter;
import app.page.presenter.PageRefreshPresenter;
import app.page.presenter.PageTipsPresenter;
import app.page.source.PageDataSource;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import app.photo.event.PhotoRemovedEvent;
import app.post.EventBusHelper;
import app.post.FragmentVisibilityHelper;
import app.post.PhotoDataSource;
import app.reco.tag.follow.FollowEvent;
import app.runtime.AppConfig;
import app.photo.event.PhotoBlockEvent;
import app.inject.InjectorProvider;
import logging.proto.FeedLogPackage;
import logging.proto.UserLogPackage;
import mvps.presenter.PresenterManager;
import app.utility.StringUtils2;
import utility.holder.ObjectHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.UriUtils;

public class AcquaintanceFragment extends app.page.tab.RecyclerFragment<QPhoto> implements InjectorProvider {

    /**
     * Created once per fragment and handed to the adapter in onCreateAdapter; the raw cast narrows
     * the photo data source to the page data source type.
     */
    public final PageDataSource<QPhoto> itemFactory = (PageDataSource) new PhotoDataSource();
    public String pageType;
    public String cardId;
    public FragmentVisibilityHelper pageBinder;
    public BaseFeed feed;
    /**
     * Passed unchanged to the page loader, so it is null when the arguments lacked the key or
     * onCreate returned early.
     */
    public List<String> photoIds;

    /**
     * Replaced with a fresh context in every onCreate and shared with the adapter, so onCreate
     * must run before onCreateAdapter or the adapter receives null.
     */
    @Provider(doAdditionalFetch = true)
    public AcquaintanceContext pageProvider;

    /**
     * Returns null unless the URI text starts with the acquaintance scheme prefix, so callers must
     * check the result. Missing cardId or pageType query values are stored as empty strings, while
     * photoIds is stored as given. The argument keys written here must match the ones onCreate
     * reads.
     */
    @Nullable
    public static AcquaintanceFragment newInstance(@NonNull Uri uri, ArrayList<String> photoIds, int feedKey) {
        String cardId = UriUtils.getQueryParameter(uri, "cardId");
        String pageType = UriUtils.getQueryParameter(uri, "pageType");
        Bundle args = new Bundle();
        args.putString("cardId", StringUtils2.emptyIfNull(cardId));
        args.putString("pageType", StringUtils2.emptyIfNull(pageType));
        args.putStringArrayList("ACQUAINTANCE_PHOTO_IDS", photoIds);
        args.putInt("RECO_FEED_KEY", feedKey);

        AcquaintanceFragment fragment = null;
        if (uri.toString().startsWith("kwai://acquaintance")) {
            fragment = new AcquaintanceFragment();
        }
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Registers with the event bus before reading arguments, so the subscriptions exist even when
     * there are no arguments and the early return leaves cardId, pageType, photoIds and feed null.
     * The feed is read from the application-wide object holder by its integer key, and only while
     * attached to an activity; otherwise feed stays null for the adapter and for the follow log.
     */
    @Override
    public void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        pageProvider = new AcquaintanceContext();
        EventBusHelper.register(this);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        cardId = bundle.getString("cardId");
        pageType = bundle.getString("pageType");
        photoIds = bundle.getStringArrayList("ACQUAINTANCE_PHOTO_IDS");
        // getInt yields 0 when the key is absent.
        int feedKey = bundle.getInt("RECO_FEED_KEY");

        if (getActivity() != null) {
            feed = (BaseFeed) ObjectHolder.from(AppConfig.getApplication()).get(feedKey, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before the base class creates the view, so onViewCreated can bind it.
        pageBinder = new FragmentVisibilityHelper(this, new PageCallback());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after the base class has created the recycler view, which the decoration,
        // background colour and page helper below all need; the helper is attached with no
        // span-size lookup.
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerFragment) this).getRecyclerView().addItemDecoration(new StaggeredItemDecoration());
        ((ViewGroup) ((RecyclerFragment) this).getRecyclerView()).setBackgroundColor(getResources().getColor(2131100876));
        super.pageHelper.attach(((RecyclerFragment) this).getRecyclerView(), (GridLayoutManager.SpanSizeLookup) null);
        if (pageBinder != null) {
            pageBinder.bind(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the bus stops delivering events to a destroyed
        // fragment.
        EventBusHelper.unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131494039;
    }

    @Override
    public PresenterManager createPresenters() {
        // Presenters are added in this order; the refresh and load-more presenters receive this
        // fragment so they can drive its page list.
        PresenterManager manager = new PresenterManager();
        manager.add(new AcquaintanceTitlePresenter());
        manager.add(new AcquaintanceBackPresenter());
        manager.add(new PageRefreshPresenter(this));
        manager.add(new PageLoadMorePresenter(this));
        manager.add(new PageTipsPresenter());
        manager.add(new AcquaintanceLogPresenter());
        return manager;
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        // Configures grid cells to show cover, avatar, user name and like count, with exposure
        // logging on. The adapter shares itemFactory, pageProvider and feed with the fragment, so
        // it sees whatever onCreate loaded.
        PhotoItemViewParam.Builder itemViewParam = new PhotoItemViewParam.Builder();
        itemViewParam.bizType = 3;
        itemViewParam.showUserName = true;
        itemViewParam.pageId = getPageId();
        itemViewParam.showLikeCount = true;
        itemViewParam.showAvatar = true;
        itemViewParam.showCover = true;
        itemViewParam.enableExposureLog = true;
        itemViewParam.cityMapping = CityMapper.getMapping();
        itemViewParam.placeholderResId = 2131232936;
        AcquaintanceAdapter adapter = new AcquaintanceAdapter(new PhotoItemViewParam(itemViewParam), itemFactory, pageProvider, feed);
        // Reports each shown cell to the logger through ItemShowListener.
        adapter.itemShowListener = new ItemShowListener();
        return adapter;
    }

    @Override
    public boolean autoLoadMore() {
        // Returning false turns off the base class's automatic next-page loading.
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        KwaiStaggeredGridLayoutManager sm = new KwaiStaggeredGridLayoutManager(2, 1);
        sm.setGapStrategy(2);
        return sm;
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        // Both values come from onCreate and are null if the fragment had no arguments.
        return new AcquaintancePhotoLoader(photoIds, pageType);
    }

    @Override
    public TipsHelper onCreateTipsHelper() {
        // The retry action wraps this fragment and is given to the tips configuration.
        return new AcquaintanceTipsHelper(this, new AcquaintanceTipsConfig(new AcquaintanceRetryAction(this)));
    }

    @Override
    public String getPageParams() {
        // Produces "page_id=" followed by the card id, for example "page_id=abc" for card "abc",
        // or just "page_id=" when cardId is null.
        StringBuilder builder = new StringBuilder("page_id=");
        builder.append(StringUtils2.emptyIfNull(cardId));
        return builder.toString();
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String getPage2() {
        return "ACQUAINTANCE_CIRCLE";
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "provider" tag yields an accessor, built anew on each call; any other tag
        // returns null, and a null tag throws because equals is called on it.
        if (tag.equals("provider")) {
            return new AcquaintanceFragmentAccessor();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Starts from the base class's map and always writes an entry keyed by this class: a new
        // accessor for "provider", otherwise null, which replaces any entry the base map held
        // under that key.
        Map objectsByTag = super.getObjectsByTag(tag);
        if (tag.equals("provider")) {
            AcquaintanceFragmentAccessor injector = new AcquaintanceFragmentAccessor();
            objectsByTag.put(AcquaintanceFragment.class, injector);
        } else {
            objectsByTag.put(AcquaintanceFragment.class, null);
        }
        return objectsByTag;
    }

    private final class ItemShowListener implements PhotoGridAdapter.OnItemShowListener {
        @Override
        public void onItemShow(int position) {
            // Converts the zero-based adapter position to the one-based position the logger takes,
            // so the first cell logs 1.
            AcquaintanceLogger.logItemShow(AcquaintanceFragment.this.cardId, position + 1);
        }
    }

    private static final class PageCallback implements FragmentVisibilityHelper.Callback {
    }

    /**
     * Removes every adapter item whose author id matches the event's user id when the result code
     * is "2002" or "2004".
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        if (event != null
                && StringUtils2.textEquals((CharSequence) event.resultCode, (CharSequence) "2002")
                || StringUtils2.textEquals((CharSequence) event.resultCode, (CharSequence) "2004")) {
            for (QPhoto photo : super.pageAdapter.getItems()) {
                if (StringUtils2.textEquals((CharSequence) event.userId, (CharSequence) photo.getUserId())) {
                    super.pageAdapter.remove(photo);
                }
            }
        }
    }

    /**
     * Failed events are ignored. A follow records the index of that user's first photo on
     * event.user and then logs a feed package with action type 2, carrying a one-based position
     * and a source type chosen from the user's page. An unfollow removes all of that user's photos
     * and refreshes the list if none remain.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event.isFailed) {
            return;
        } else if (event.isFollowing) {
            List items = super.pageAdapter.getItems();
            // Stops at the first match; when no photo matches, mPosition keeps its previous value,
            // so the logged position is that value plus one.
            for (int i = 0; i < items.size(); ++i) {
                if (event.user != null && StringUtils2.textEquals((CharSequence) event.userId, (CharSequence) ((QPhoto) items.get(i)).getUserId())) {
                    event.user.mPosition = i;
                    break;
                }
            }
            User user = event.user;
            FeedLogPackage logPackage = KtvMusicUtil.buildLogPackage(50, this.feed);
            logPackage.actionType = 2;
            UserLogPackage userPackage = new UserLogPackage();
            if (user != null) {
                userPackage.userId = user.getId();
                userPackage.position = user.mPosition + 1;
            }
            // A missing user or missing page falls back to source type 1, the same value the
            // "reco" page maps to.
            if (user != null && user.mPage != null) {
                // maps the page the user was followed from to its log source type
                switch (user.mPage) {
                    case "photo":
                        userPackage.sourceType = 3;
                        break;
                    case "profile":
                        userPackage.sourceType = 2;
                        break;
                    case "live":
                        userPackage.sourceType = 4;
                        break;
                    case "reco":
                        userPackage.sourceType = 1;
                        break;
                    default:
                        userPackage.sourceType = 0;
                        break;
                }
            } else {
                userPackage.sourceType = 1;
            }
            logPackage.userPackage = userPackage;
            KtvMusicUtil.log(logPackage);
        } else {
            for (QPhoto photo : super.pageAdapter.getItems()) {
                if (StringUtils2.textEquals((CharSequence) event.userId, (CharSequence) photo.getUserId())) {
                    super.pageAdapter.remove(photo);
                }
            }

            // Refreshing an adapter left empty reloads the page, rather than leaving a blank grid
            // once the last unfollowed author's photos are gone.
            if (super.pageAdapter.isEmpty()) {
                super.pageAdapter.refresh();
                return;
            }
            return;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoRemovedEvent event) {
        // Removes only the first photo with a matching id, and from the page list rather than the
        // adapter; returning right after the removal means the loop never indexes the list once it
        // has changed.
        List items = super.pageAdapter.getItems();
        for (int i = 0; i < items.size(); ++i) {
            if (StringUtils2.textEquals((CharSequence) event.photoId, (CharSequence) ((QPhoto) items.get(i)).getPhotoId())) {
                ((PagedList) super.pageList).remove(items.get(i));
                return;
            }
        }
    }

}
