/*
 * Shows a music station's photos as a two-column paged grid inside a selectable page fragment.
 * onCreate reads the detail parameters and builds one page list for the live stream id, and the
 * adapter, the item decoration and the paging base class all share that list. The activity-scoped
 * view model's photo store is emptied whenever a first page loads and when the view is torn down,
 * so its entries do not carry across a refresh. Touch events from the event bus scroll the grid to
 * the touched photo. A first-page load failure shows a retry tip that calls reloadPage.
 */
package app.detail.musicstation.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.recyclerview.layoutmanager.NpaGridLayoutManager;
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.retrofit.model.KwaiException;

import app.view.util.AppUtils;
import app.core.main.detail.event.TouchEvent;
import app.core.main.detail.musicstation.list.adapter.MusicStationListAdapter;
import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.core.main.detail.musicstation.stateutil.MusicStationViewModelHelper;
import app.post.ResourceHelper;
import j.a.a.paging.PagedList;
import app.page.RecyclerPageAdapter;
import app.core.main.recycler.RecyclerPresenter;
import app.v2.musicstation.PhotoDetailUtils;
import app.page.TipsHelper;
import app.gate.EmptyState;
import j.a.q.page.SelectablePageFragment;
import app.core.util.DeviceUtils;
import app.utility.ScreenUtils;
import app.inject.InjectorProvider;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class MusicStationListFragment extends SelectablePageFragment<QPhoto> implements InjectorProvider {
    public PhotoDetailParam detailParam;
    public MusicStationPageList pageList;
    public RecyclerPageAdapter<QPhoto> listAdapter;
    public MusicStationViewModel listState;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    /**
     * Offset 0 places the item at the given position flush with the top edge of the grid, not
     * merely somewhere on screen.
     */
    public static void scrollToPosition(NpaGridLayoutManager npaGridLayoutManager, int position) {
        npaGridLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public int getCategory() {
        return 5;
    }

    @Override
    public int getLayoutResId() {
        return 2131495953;
    }

    @Override
    public int getPage() {
        return 32101;
    }

    @Override
    public int getPageId() {
        return 92;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Fetched once the activity exists; it may be null, which is why every use of listState
        // checks for it.
        this.listState = MusicStationViewModelHelper.getViewModel(getActivity());
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The detail parameters and the biz parameters both come from the arguments bundle, so the
        // fragment must be created with arguments, or these calls fail.
        this.detailParam = (PhotoDetailParam) getArguments().getSerializable("photodetailparam");
        MusicStationPageList musicStationPageList = new MusicStationPageList(MusicStationBizParam.getBizParamFromBundle(getArguments()).mMusicStationLiveStreamId);
        this.pageList = musicStationPageList;
        // The page list's source type follows the source the detail page was opened from.
        musicStationPageList.sourceType = PhotoDetailUtils.toMusicStationType(this.detailParam.mSource);
        // Registration is attempted again in onViewCreated; the isRegistered check stops a second
        // registration, which the event bus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
        MusicStationViewModel musicStationViewModel = this.listState;
        if (musicStationViewModel != null) {
            // The view model outlives this view, so its photo store is emptied explicitly here.
            musicStationViewModel.photoStore.entries.clear();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return this.pageList;
    }

    @Override
    public RecyclerPresenter createPresenters() {
        return new MusicStationListPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row; setupItemDecoration gives the spacing decoration the same column
        // count.
        NpaGridLayoutManager npaGridLayoutManager = new NpaGridLayoutManager(getContext(), 2);
        GridLayoutManager.SpanSizeLookup lookup = this.spanSizeLookup;
        // Applied only if onViewCreated has already built the lookup; otherwise the grid keeps its
        // default lookup, in which each item takes one span.
        if (lookup != null) {
            npaGridLayoutManager.setSpanSizeLookup(lookup);
        }
        return npaGridLayoutManager;
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        // Created once and cached, so repeated calls return the same adapter bound to the same
        // page list.
        if (this.listAdapter == null) {
            this.listAdapter = new MusicStationListAdapter(this.pageList, getRecyclerView());
        }
        return this.listAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TouchEvent touchEvent) {
        // Inactive events are meant for the grid; active ones for the horizontal panel.
        if (!touchEvent.active) {
            // indexOf gives -1 when the touched photo is not among this grid's items, and then
            // nothing is scrolled.
            int indexOf = this.recyclerAdapter.getItems().indexOf(touchEvent.item);
            if (indexOf > -1) {
                NpaGridLayoutManager npaGridLayoutManager = (NpaGridLayoutManager) this.getRecyclerView()
                        .getLayoutManager();
                // Posted to the view's message queue, so the scroll runs after the current
                // main-thread work instead of inside the event dispatch.
                this.getView()
                        .post(new ScrollToPositionTask(npaGridLayoutManager, indexOf));
            }
        }
    }

    @Override
    public void onLoadError(boolean firstPage, Throwable error) {
        String errorMessage;
        // Only this exception type carries a server message; for any other error the empty-state
        // view keeps its default text.
        if (error instanceof KwaiException) {
            errorMessage = ((KwaiException) error).mErrorMessage;
        } else {
            errorMessage = null;
        }
        // Only first-page failures get the full retry tip; failures on later pages are not handled
        // in this method.
        if (firstPage) {
            View tipsView = TipsHelper.showTips(getRecyclerView(), EmptyState.LOADING_FAILED);
            KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
            builder.retryClickListener = new RetryClickListener(this);
            if (!TextUtils.isEmpty(errorMessage)) {
                builder.description = errorMessage;
            }
            builder.applyTo(tipsView);
            ExceptionHandler.handleUserNotLoginFirstTimeAlert(error, tipsView);
        }
    }

    @Override
    public void onLoadStateChanged(boolean firstPage, boolean fromCache) {
        MusicStationViewModel musicStationViewModel;
        // A first-page load replaces the list, so the shared photo store is emptied before the
        // base class handles the new state.
        if (firstPage && (musicStationViewModel = this.listState) != null) {
            musicStationViewModel.photoStore.entries.clear();
        }
        super.onLoadStateChanged(firstPage, fromCache);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built here, after the view exists; createLayoutManager applies it only if it already
        // exists, and it is also handed to spanHelper along with the recycler view.
        this.spanSizeLookup = new SongSpanSizeLookup(this);
        this.spanHelper.attach(this.getRecyclerView(), this.spanSizeLookup);
        this.getRecyclerView().addOnScrollListener(new GridScrollListener(this));
        if (DeviceUtils.isPad(getContext()) || AppUtils.isMarshmallowOrLater()) {
            ScreenUtils.adjustForTablet(view.findViewById(2131305305));
        }
    }

    public void onRetryClick(View view) {
        reloadPage();
    }

    @Override
    public void reloadPage() {
        // Starts a fresh load first, then removes only the load-failed tip and leaves any other
        // tip in place.
        refresh();
        TipsHelper.hideTips(this.getRecyclerView(), new EmptyState[]{EmptyState.LOADING_FAILED});
    }

    @Override
    public void setupItemDecoration() {
        super.setupItemDecoration();
        // The column count of 2 matches the layout manager's span count; the three dp values are
        // converted to pixels for the screen density.
        this.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(this.pageList, 2, ResourceHelper.dpToPx(2.0F), ResourceHelper.dpToPx(4.0F), ResourceHelper.dpToPx(4.0F)));
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map objectsByTag = super.getObjectsByTag(tag);
        // Adds this class as a key with a null value on top of whatever the base class returns.
        objectsByTag.put(MusicStationListFragment.class, null);
        return objectsByTag;
    }
}
