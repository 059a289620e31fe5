/*
 * Shows a strip of photos similar to the bound photo, fed by an injected SimilarPhotoPageList and
 * laid out horizontally, with sideways scrolling only in the slide style. doBindView and onCreate
 * look up the views, the swipe layout and the swipe controller. onBind then wires the title text,
 * adapter, layout manager, decorations, scroll listener, show tracker, event bus, gesture listener
 * and top-bar subscription, and onUnbind detaches the list observer, event bus and gesture
 * listener. Paging runs through shared flags: ScrollObserver starts a load near the end of the
 * strip and sets isPendingLoad, and ListStateObserver clears that flag when a load ends and
 * recomputes hasMoreItems. Delete and negative-feedback events remove photos by id, and the change
 * button reloads the list behind placeholder items.
 */
package app.detail.similar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.nonslide.NormalDetailBizParam;
import com.yxcorp.gifshow.detail.nonslide.recommend.v2.ScrollControlLinearLayoutManager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.network.feed.RecommendFeedResponse;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.ResourceHelper;
import app.post.PermissionHelper;
import app.post.EventBusHelper;
import app.post.listener.PageEventListener;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import com.video.app.detail.slide.gesture.DetailSwipeController;
import app.detail.slideplay.DetailParamHolder;
import com.yxcorp.gifshow.detail.experiment.DetailExperimentUtils;
import app.page.RecyclerPageAdapter;
import com.video.app.recycler.scroll.RecyclerScrollHelper;
import com.video.app.events.PhotoDeleteEvent;
import com.video.app.feed.operation.event.FeedActionEvent;
import com.video.app.feed.operation.event.FeedNegativeEvent;

import photo.detail.page.DetailContext;
import com.video.app.detail.presenter.DetailPageViews;
import app.detail.page.hint.CommentHintUtils;
import com.video.app.detail.presenter.similar.data.SimilarPhotoPageList;
import com.video.app.detail.presenter.similar.list.SimilarPhotoAdapter;
import com.video.app.detail.presenter.similar.list.decoration.SimilarItemDecoration;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import com.video.app.log.LogReporter;
import app.log.ClientLogger;
import com.video.app.log.visibility.ItemShowTracker;
import app.utility.StringUtils2;
import com.kit.config.switches.Configs;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import com.google.gson.JsonObject;

/**
 * Acts as its own injector source through getObjectByTag and getObjectsByTag, both keyed by the
 * "injector" tag.
 */
public class SimilarPhotoPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * True only when the domino check in onBind passes and fine location permission is granted;
     * the adapter receives the value when it is created.
     */
    public boolean hasLocationPermission;

    public RecyclerView recyclerView;

    /**
     * Looked up lazily in the bottom holder's root view by updateFooterVisibility, so it stays
     * null until that method runs with the change button enabled and a holder present.
     */
    public View closeButton;

    @Inject
    public DetailContext detailSource;
    @Inject
    public QPhoto photo;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public NormalDetailBizParam bizParam;
    @Inject
    public SimilarPhotoPageList dataSource;
    @Inject
    public Set<EmptyListListener> listeners;
    @Inject("DETAIL_TOP_SUSPEND_BAR_STAT_CHANGE_OBSERVABLE")
    @Nullable
    public Observable<Integer> suspendBarChanges;
    @Inject
    @Nullable
    public DetailPageViews.Holder bottomHolder;
    public SimilarPhotoAdapter adapter;
    public ScrollControlLinearLayoutManager layoutManager;
    public ViewStub inflateStub;
    public View changeButton;
    public TextView titleView;
    public RecyclerScrollHelper scrollHelper;
    public DetailSwipeController slideController;
    public SwipeLayout swipeLayout;
    /**
     * Holds the negation of the list's hasMorePages, so it is true once no further page exists.
     * While true it stops ScrollObserver from loading and makes the footer state 2, which shows
     * the close button.
     */
    public boolean hasMoreItems;
    /**
     * Set when ScrollObserver starts a load and cleared when a load finishes or fails, so
     * scrolling never starts a second load while one is pending.
     */
    public boolean isPendingLoad;
    /**
     * Set by a confirmed FeedNegativeEvent and consumed by the next FeedActionEvent that is about
     * a photo other than the bound one.
     */
    public boolean pendingRemoval;
    /**
     * Attached to the recycler view in onBind and refreshed after binding, after each removal,
     * after each finished load and whenever scrolling comes to rest.
     */
    public final ItemShowTracker<QPhoto> loadMorePager = new ItemShowTracker<>(new ShowLogCallback(this));

    public ListStateListener dataChangeListener = new ListStateObserver(this);

    public PageEventListener gestureListener = new GestureObserver(this);

    public RecyclerView.OnScrollListener scrollCallback = new ScrollObserver(this);

    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer"})
    public void onBind() {
        PhotoMeta photoMeta = this.photo.getPhotoMeta();
        // The cast goes through Object so the param can be read as a DetailParamHolder. The check
        // passes only for source 9 together with a photo meta whose reco type is positive;
        // otherwise no permission lookup happens.
        boolean isInDominoExp = ((DetailParamHolder) (Object) this.detailParam).mSource == 9
                && photoMeta != null && photoMeta.mDetailMorePhotosRecoType > 0;
        this.hasLocationPermission = isInDominoExp && PermissionHelper.hasPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION");
        applyPadding(this.titleView);
        this.titleView.getPaint().setFakeBoldText(true);
        // The list's current page is read as a RecommendFeedResponse. A non-empty domino title
        // wins; otherwise one of two resource strings is used, chosen by whether the title style
        // is 1.
        RecommendFeedResponse response = (RecommendFeedResponse) ((NetworkPagedList) this.dataSource).currentPage;
        if (response == null || StringUtils2.isEmpty(response.mDominoTitle)) {
            if (CommentHintUtils.getTitleStyle() == 1) {
                this.titleView.setText(getContext().getResources().getText(2131689788));
            } else {
                this.titleView.setText(getContext().getResources().getText(2131697282));
            }
        } else {
            this.titleView.setText(response.mDominoTitle);
        }
        ((BasePagedList) this.dataSource).addObserver(this.dataChangeListener);
        this.adapter = new SimilarPhotoAdapter(this.detailSource, this.photo, this.hasLocationPermission);

        ((RecyclerPageAdapter) this.adapter).extras.put("RECOMMEND_V2_RECYCLER_VIEW", this.recyclerView);
        ((RecyclerPageAdapter) this.adapter).setPaginator(this.dataSource);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager = new ScrollControlLinearLayoutManager(getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ScrollControlLinearLayoutManager scrollControlLinearLayoutManager = this.layoutManager;
        // Sideways scrolling needs more than three items and the detailSimilarPhotoStyleSlide
        // switch. With the switch on, four items enable it and three do not; with the switch off
        // it stays disabled whatever the count.
        boolean slideStyle = ((BasePagedList) this.dataSource).getItems().size() > 3
                && Configs.isEnabled("detailSimilarPhotoStyleSlide");
        scrollControlLinearLayoutManager.horizontalScrollEnabled = slideStyle;
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);

        // Walking from the highest index down removes decorations left by an earlier bind without
        // skipping any index after a removal, so rebinding never stacks a second
        // SimilarItemDecoration.
        for (int d = this.recyclerView.getItemDecorationCount() - 1; d >= 0; d--) {
            if (this.recyclerView.getItemDecorationAt(d) instanceof SimilarItemDecoration) {
                this.recyclerView.removeItemDecoration(this.recyclerView.getItemDecorationAt(d));
            }
        }
        this.recyclerView.addItemDecoration(new SimilarItemDecoration());
        // Over-scroll is set up only when the layout manager reports that it can scroll
        // horizontally.
        if (this.layoutManager.canScrollHorizontally()) {
            me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(this.recyclerView, 1);
        }

        // The vertical style shows at most three items.
        if (layoutManager.canScrollHorizontally()) {
            adapter.setList(((BasePagedList) this.dataSource).getItems());
        } else {
            List items = ((BasePagedList) this.dataSource).getItems();
            // For example, five items are cut to the first three, two items stay two, and an empty
            // list stays empty.
            adapter.setList(items.subList(0, Math.min(3, items.size())));
        }


        adapter.notifyDataSetChanged();
        this.scrollHelper = new RecyclerScrollHelper(this.recyclerView);
        // Removing before adding keeps a single copy of the listener across repeated binds.
        this.recyclerView.removeOnScrollListener(this.scrollCallback);
        this.recyclerView.addOnScrollListener(this.scrollCallback);
        if (CommentHintUtils.isReplaceFragmentEnabled() && this.bizParam.mReplaceFragmentParam != null) {
            // Restores the photo's place in the strip: with a saved left offset of 120 px and a
            // left padding of 16 px, the item is scrolled to 104 px from the left edge. A photo
            // that is not in the list gives index -1, and the scroll is left as it is.
            int position = this.adapter.list.indexOf(this.photo);
            if (position >= 0) {
                ((LinearLayoutManager) this.layoutManager).scrollToPositionWithOffset(position, this.bizParam.mReplaceFragmentParam.mRecommendV2ItemLeftOffset - this.recyclerView.getPaddingLeft());
            }
        }
        if (CommentHintUtils.isChangeButtonEnabled()) {
            QPhoto qPhoto2 = this.photo;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SIMILAR_PHOTO_CHANGE_BUTTON";
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = FeedHelper.toPhotoPackage(qPhoto2.getEntity());
            // The change button's show is logged on every bind where the button is enabled, before
            // the button view is looked at.
            ClientLogger.logElementEvent(3, elementPackage, contentPackage, null, null);
            // A ViewStub can inflate only once, so the inflated view is kept and reused on later
            // binds. Padding is applied only when the stub first inflates.
            if (this.changeButton == null) {
                View view = this.inflateStub.inflate();
                this.changeButton = view;
                applyPadding(view);
            }
            this.changeButton.setOnClickListener(new ChangeButtonClickListener(this));
        }
        ItemShowTracker<QPhoto> tracker = this.loadMorePager;
        RecyclerView recyclerView = this.recyclerView;
        ItemShowTracker.Options options = new ItemShowTracker.Options();
        SimilarPhotoAdapter similarAdapter = this.adapter;
        tracker.attach(recyclerView, options, new AdapterItemGetter(similarAdapter));
        this.loadMorePager.refresh();
        // Computed here as well, so scroll loading is gated correctly before the first load
        // finishes.
        this.hasMoreItems = !((NetworkPagedList) this.dataSource).hasMorePages;
        EventBusHelper.register(this);
        DetailSwipeController swipeController = this.slideController;
        // The controller is set only in onCreate, and only for a PhotoDetailActivity; under any
        // other activity no gesture listener is added.
        if (swipeController != null) {
            swipeController.gestureDetector.addGestureListener(this.gestureListener);
        }
        Observable<Integer> changes = this.suspendBarChanges;
        if (changes != null) {
            // The subscription goes into autoDisposables and is made only when the top suspend bar
            // observable was injected.
            this.autoDisposables.add(changes.subscribe(new TopBarStateConsumer(this)));
        }
    }

    @Override
    public void onCreate() {
        Activity activity = getActivity();
        // getActivity must be non-null here. The swipe layout found here is used by onUnbind.
        this.swipeLayout = (SwipeLayout) activity.findViewById(2131308679);
        if (activity instanceof PhotoDetailActivity) {
            this.slideController = ((PhotoDetailActivity) activity).swipeController;
        }
    }

    @Override
    public void onUnbind() {
        // Undoes the list observer, event bus and gesture listener registrations that onBind made.
        SwipeLayout swipeLayout = this.swipeLayout;
        if (swipeLayout != null) {
            swipeLayout.removeIgnoredView(this.recyclerView);
        }
        ((BasePagedList) this.dataSource).removeObserver(this.dataChangeListener);
        EventBusHelper.unregister(this);
        DetailSwipeController swipeController = this.slideController;
        if (swipeController != null) {
            GenericGestureDetector genericGestureDetector = swipeController.gestureDetector;
            genericGestureDetector.gestureListeners.remove(this.gestureListener);
        }
    }

    /**
     * Removes the first item whose id matches, then rebuilds the adapter from the list (at most
     * three items in the vertical style) and refreshes the show tracker. The loop breaks right
     * after removal, so the iterator is never
     * advanced over a changed list. Empty-list listeners fire whenever the adapter ends up empty,
     * even if nothing matched.
     */
    public final void removePhotoById(String str) {
        List<QPhoto> items = ((BasePagedList) this.dataSource).getItems();
        Iterator<QPhoto> it = items.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            QPhoto next = it.next();
            // str must be non-null, because it is the receiver of equals.
            if (!str.equals(next.getPhotoId())) {
                i++;
            } else {
                ((BasePagedList) this.dataSource).remove(next);
                List remaining = ((BasePagedList) this.dataSource).getItems();
                this.adapter.setList(this.layoutManager.canScrollHorizontally() ? remaining : remaining.subList(0, Math.min(3, remaining.size())));
                this.adapter.notifyDataSetChanged();
                this.loadMorePager.refresh();
                break;
            }
        }
        if (this.adapter.getItemCount() == 0) {
            for (EmptyListListener listener : this.listeners) {
                listener.onListEmpty();
            }
        }
    }


    /**
     * Logs the change-button click with action type 1, then reloads the list. Four placeholders
     * are shown at position 0; logShowEvents skips them because it compares each item with
     * PLACEHOLDER_PHOTO by reference.
     */
    public final void resetList() {
        QPhoto qPhoto = photo;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SIMILAR_PHOTO_CHANGE_BUTTON";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.toPhotoPackage(qPhoto.getEntity());
        ClientLogger.logAction(1, elementPackage, contentPackage);
        ((NetworkPagedList) this.dataSource).reload();
        // Placeholder items are shown while the list reloads.
        QPhoto qPhoto2 = SimilarPhotoAdapter.PLACEHOLDER_PHOTO;
        this.adapter.setList(Arrays.asList(qPhoto2, qPhoto2, qPhoto2, qPhoto2));
        this.recyclerView.scrollToPosition(0);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void doBindView(View view) {
        // Must run before onBind, which uses recyclerView, inflateStub and titleView without null
        // checks.
        ButterKnife.bind(this, view);
        this.recyclerView = (RecyclerView) view.findViewById(2131307154);
        this.inflateStub = (ViewStub) view.findViewById(2131307150);
        this.titleView = (TextView) view.findViewById(2131307156);
    }

    /**
     * When the experiment asks for it, top and bottom padding become 10 dp and left and right
     * padding are kept. Used for the title, the change button and the close button.
     */
    public final void applyPadding(View view) {
        if (DetailExperimentUtils.needsVerticalPadding(this.photo)) {
            view.setPadding(view.getPaddingLeft(), ResourceHelper.dip2px(10.0f), view.getPaddingRight(), ResourceHelper.dip2px(10.0f));
        }
    }

    /**
     * Logs each real photo that is not yet flagged as shown, then flags it, so repeated calls log
     * a photo only once while its flag stays set. The content package describes the bound photo
     * and the params describe the similar one.
     */
    public void logShowEvents(List list) {
        for (QPhoto qPhoto : (List<QPhoto>) list) {
            if (qPhoto != SimilarPhotoAdapter.PLACEHOLDER_PHOTO && !qPhoto.isShowed()) {
                BaseFeed entity = this.photo.getEntity();
                BaseFeed entity2 = qPhoto.getEntity();
                int position = qPhoto.getPosition();
                LogReporter.feedShowStats.recordShow(entity2);
                ClientContent.PhotoPackage photoPackage = FeedHelper.toPhotoPackage(entity);
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                contentPackage.photoPackage = photoPackage;
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "SIMILAR_PHOTO_SHOW";
                JsonObject jsonParams = new JsonObject();
                jsonParams.addProperty("similar_photo_type", Integer.valueOf(FeedHelper.toPhotoPackage(entity2).type));
                jsonParams.addProperty("similar_photo_identity", entity2.getId());
                jsonParams.addProperty("similar_photo_author_id", FeedInfo.getUserId(entity2));
                jsonParams.addProperty("similar_photo_exp_tag", FeedInfo.getExpTag(entity2));
                // The index is one-based: position 0 is logged as 1.
                jsonParams.addProperty("similar_photo_index", Integer.valueOf(position + 1));
                jsonParams.addProperty("similar_photo_llsid", FeedInfo.getListLoadSequenceId(entity2));
                jsonParams.addProperty("similar_photo_like_num", Integer.valueOf(FeedInfo.getPhotoMeta(entity2).mLikeCount));
                CommonMeta commonMeta = FeedInfo.getCommonMeta(entity2);
                // Distance is added only when the similar photo has common meta; otherwise that
                // key is absent from the params.
                if (commonMeta != null) {
                    jsonParams.addProperty("similar_photo_distance", FeedInfo.getDistance(commonMeta));
                }
                elementPackage.params = jsonParams.toString();
                ClientLogger.logElementEvent(3, elementPackage, contentPackage, null, null);
                qPhoto.setShowed(true);
            }
        }
    }

    /**
     * Does nothing unless the change button is enabled and a bottom holder was injected. The close
     * button is found, padded and given its listener only on the first call that gets this far.
     */
    public final void updateFooterVisibility(int i) {
        if (CommentHintUtils.isChangeButtonEnabled()) {
            DetailPageViews.Holder holder = this.bottomHolder;
            if (holder != null) {
                if (this.closeButton == null) {
                    View findViewById = holder.rootView.findViewById(2131307148);
                    this.closeButton = findViewById;
                    applyPadding(findViewById);
                    this.closeButton.setOnClickListener(new FooterButtonClickListener(this));
                }
                // Visible only for state 2; every other state hides it with GONE.
                this.closeButton.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Both click handlers simply reload the strip through resetList.
     */
    public void onRetryClick(View view) {
        resetList();
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new SimilarPhotoPresenterInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        if (tag.equals("injector")) {
            Map<Class, Object> tmp = new HashMap<Class, Object>();
            tmp.put(SimilarPhotoPresenter.class, new SimilarPhotoPresenterInjector());
            return tmp;
        } else {
            Map<Class, Object> tmp = new HashMap<Class, Object>();
            tmp.put(SimilarPhotoPresenter.class, null);
            return tmp;
        }
    }

    public void onRefreshClick(View view) {
        resetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoDeleteEvent event) {
        removePhotoById(event.photoId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedActionEvent event) {
        // Actions on the bound photo itself are ignored and leave the pending flag set.
        if (photo.getPhotoId().equals(event.photoId)) {
            return;
        }
        // A set flag removes this event's photo id and is then cleared. For example, a confirmed
        // negative on A removes A and sets the flag, and a later action on B removes B as well.
        if (this.pendingRemoval) {
            removePhotoById(event.photoId);
            this.pendingRemoval = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedNegativeEvent event) {
        // Unconfirmed negative events are ignored. A confirmed one sets the flag before removing
        // the photo.
        if (event.confirmed) {
            this.pendingRemoval = true;
            removePhotoById(event.photoId);
        }
    }

    /** The strip's place among the listeners of the screen's swipe gestures. */
    public static class GestureObserver extends PageEventListener {
        public final SimilarPhotoPresenter presenter;

        public GestureObserver(SimilarPhotoPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * The similar photos changed (the adapter, which observes the list too, shows them): the strip
     * shows while it has photos, the photos now in view are logged, and the footer follows whether
     * more pages remain.
     */
    public static class ListStateObserver implements ListStateListener {
        public final SimilarPhotoPresenter presenter;

        public ListStateObserver(SimilarPhotoPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Clearing isPendingLoad lets scrolling start the next load. The footer gets state 2,
         * which shows the close button, only when no further page exists; otherwise it gets state
         * 1.
         */
        @Override
        public void onFinishLoading(boolean firstPage, boolean fromCache) {
            presenter.isPendingLoad = false;
            onItemUpdated(((BasePagedList) presenter.dataSource).getItems().isEmpty());
            presenter.hasMoreItems = !((NetworkPagedList) presenter.dataSource).hasMorePages;
            presenter.updateFooterVisibility(presenter.hasMoreItems ? 2 : 1);
            // Posting runs the refresh in a later main-thread message instead of inside this
            // callback.
            presenter.recyclerView.post(presenter.loadMorePager::refresh);
        }

        /**
         * Hides the strip's parent view, not just the recycler view, when the list is empty, and
         * shows it again once items exist.
         */
        @Override
        public void onItemUpdated(boolean isEmpty) {
            ((View) presenter.recyclerView.getParent()).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onFailed(Throwable error, boolean firstPage) {
            presenter.isPendingLoad = false;
        }
    }

    /** As the strip scrolls, the photos coming into view are logged, and near its end the next page loads. */
    public static class ScrollObserver extends RecyclerView.OnScrollListener {
        public final SimilarPhotoPresenter presenter;

        public ScrollObserver(SimilarPhotoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Each return to the idle state refreshes the tracker with the items now on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.loadMorePager.refresh();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Starts a load when the last visible position reaches the second-to-last item: with
            // 10 items, position 8 triggers a load and position 7 does not. The pending flag stops
            // further scroll events from repeating it.
            int last = ((LinearLayoutManager) presenter.layoutManager).findLastVisibleItemPosition();
            if (!presenter.hasMoreItems && !presenter.isPendingLoad && last >= presenter.adapter.getItemCount() - 2) {
                presenter.isPendingLoad = true;
                ((NetworkPagedList) presenter.dataSource).load();
            }
        }
    }
}
