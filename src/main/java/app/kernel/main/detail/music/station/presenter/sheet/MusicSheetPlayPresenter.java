/*
 * Drives the horizontal picker of music sheets in the music station detail view and switches the
 * playing sheet. onBind looks up the shared MusicSheetPageList for the adapter host's slide-play
 * id and attaches listeners to it. The list's layout manager, decoration and adapter are created
 * the first time a panel-show event arrives. A sheet-selected event writes the new sheet id into
 * the page list and reloads it. scrollToPosition centers the host's current position, using a
 * fixed item width estimated in onCreate. EventBus subscriptions run on the main thread and are
 * dropped in onUnbind.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.musicstation.slideplay.pager.MusicPlayViewPager;

import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.kernel.main.detail.music.item.MusicItem;
import app.kernel.main.detail.music.station.data.MusicSheetSlideData;
import app.kernel.main.detail.music.station.data.MusicStationAdapterHost;
import app.kernel.main.detail.music.station.event.MusicSheetPanelEvent;
import app.kernel.main.detail.music.station.event.MusicSheetSelectedEvent;
import app.kernel.main.detail.music.station.model.argument.MusicStationArgumentsParser;
import app.kernel.main.detail.music.station.model.pagelist.MusicSheetPageList;
import app.kernel.main.detail.music.station.presenter.ChannelOpenMovement;
import app.detail.swipe.TubeSwipeMovement;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import app.utility.ScreenUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicSheetPlayPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public MusicStationAdapterHost musicStationAdapterHost;
    @Inject("MUSIC_STATION_ARGUMENTS_PARSER")
    public MusicStationArgumentsParser argumentsParser;
    @Inject("MUSIC_SHEET_LOG_CACHE")
    public LinkedList<Runnable> logCache;
    @Inject("MUSIC_CHANNEL_OPEN_MOVEMENT")
    public ChannelOpenMovement channelOpenMovement;
    @Inject("TUBE_SWIPE_TO_SIDE_FEED_MOVEMENT")
    public TubeSwipeMovement tubeSwipeMovement;
    public MusicSheetPageList musicSheetSource;
    public MusicSheetAdapter adapter;
    public TextView titleView;
    public View itemView;
    public RecyclerView recyclerView;
    public MusicPlayViewPager viewPager;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public LinearLayout emptyContainer;
    /**
     * Left offset that centers one item. It is computed on the first scroll from the list width,
     * and 0 means it is not yet computed.
     */
    public int centerOffset = 0;
    /**
     * Estimated item width in pixels, used to extrapolate scrolling to items that are off screen;
     * it is set in onCreate.
     */
    public int itemWidth = 0;
    public int offsetX;
    public int offsetY;
    public boolean enabled = false;
    public static boolean sWaitingRefresh;
    public static boolean sRefreshed;
    public HashSet<String> loggedKeys = new HashSet<>();
    /**
     * Created once with the presenter and detached in onDestroy, whereas sourceListener is
     * recreated on each bind and detached in onUnbind.
     */
    public ListStateListener stateListener = new MusicSheetStateListener(this);
    private MusicSheetSourceListener sourceListener;

    public MusicSheetPlayPresenter() {
    }

    @Override
    public void onBind() {
        // The check avoids a second registration, which greenrobot EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Requires MusicSheetSlideData to already hold an entry for this id, since the result is
        // dereferenced without a null check.
        this.musicSheetSource = MusicSheetSlideData.get(this.musicStationAdapterHost.slidePlayId).pageList;
        this.sourceListener = new MusicSheetSourceListener(this);
        ((BasePagedList)this.musicSheetSource).addObserver(this.sourceListener);
        ((BasePagedList)this.musicSheetSource).addObserver(this.stateListener);
        // Replaces whatever swipe listener the shared movement object had before.
        this.tubeSwipeMovement.swipeListener = new MusicSheetLogListener(this);
    }

    @Override
    public void onCreate() {
        // 75 dp scaled by 1.2; for example, if dpToPx returns 225 px, itemWidth is 270.
        this.itemWidth = (int)((float)ScreenUtils.dpToPx(this.getContext(), 75.0F) * 1.2F);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        // Nulling the field after removal means a repeated onUnbind does not try to remove it
        // again.
        if (this.sourceListener != null) {
            ((BasePagedList)this.musicSheetSource).removeObserver(this.sourceListener);
            this.sourceListener = null;
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.itemView = rootView.findViewById(2131297507);
        this.titleView = (TextView)rootView.findViewById(2131298094);
        this.recyclerView = (RecyclerView)rootView.findViewById(2131307832);
        this.viewPager = (MusicPlayViewPager)rootView.findViewById(2131308213);
        this.progressBar = (ProgressBar)rootView.findViewById(2131299262);
        this.emptyContainer = (LinearLayout)rootView.findViewById(2131305083);
    }

    // Scrolls the list so that the item at the given position sits in the horizontal center.
    public void scrollToPosition(@NonNull RecyclerView listView, @NonNull LinearLayoutManager manager, int position) {
        // Computed once and cached, so the first call needs a laid-out list with its real width;
        // for example, width 1080 and itemWidth 270 give (1080 - 270) / 2 = 405.
        if (this.centerOffset == 0) {
            this.centerOffset = (listView.getWidth() - this.itemWidth) / 2;
        }

        // Negative positions, such as -1, scroll nothing.
        if (position > -1) {
            View targetView;
            if ((targetView = manager.findViewByPosition(position)) != null) {
                // Moving the target's left edge to centerOffset centers it; for example, left 700
                // with offset 405 scrolls by 295.
                listView.scrollBy(this.leftOf(targetView) - this.centerOffset, 0);
            } else {
                // The target has no view on screen, so its distance is estimated in whole item
                // widths from the nearest visible edge item, without the spacing added by the
                // decoration.
                int firstPosition = manager.findFirstVisibleItemPosition();
                int lastPosition = manager.findLastVisibleItemPosition();
                if (position < firstPosition) {
                    // For example, with first visible item 5 at left -30 and target 2, the scroll
                    // is (2 - 5) * 270 + (-30) - 405 = -1245, which is to the left.
                    listView.scrollBy((position - firstPosition) * this.itemWidth + this.leftOf(manager.findViewByPosition(firstPosition)) - this.centerOffset, 0);
                } else if (position > lastPosition) {
                    // A position inside the visible range whose view is not found matches neither
                    // branch and scrolls nothing.
                    listView.scrollBy((position - lastPosition) * this.itemWidth + this.leftOf(manager.findViewByPosition(lastPosition)) - this.centerOffset, 0);
                }
            }

        }
    }

    public void scrollToCurrent() {
        this.scrollToPosition(this.recyclerView, this.layoutManager, this.musicStationAdapterHost.currentPosition);
    }

    public final int leftOf(View view) {
        return view == null ? 0 : view.getLeft();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }

    }

    public MusicItem getPhotoItem(int position) {
        // Indexes the page list's items directly, so the position must be within the current item
        // count.
        return this.musicSheetSource.items.get(position);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new MusicSheetInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map objects;
        // The class key is always present; its value is a new injector only for the "injector"
        // tag.
        if (tag.equals("injector")) {
            (objects = new HashMap()).put(MusicSheetPlayPresenter.class, new MusicSheetInjector());
        } else {
            (objects = new HashMap()).put(MusicSheetPlayPresenter.class, null);
        }

        return objects;
    }

    @Override
    public void onDestroy() {
        ((BasePagedList)this.musicSheetSource).removeObserver(this.stateListener);
        this.loggedKeys.clear();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MusicSheetPanelEvent event) {
        // Only a show event builds the list, and only once. A non-null adapter means setup already
        // happened, which keeps a second spacing decoration from being added.
        if (event != null && event.show) {
            if (this.adapter != null) {
                return;
            }

            // Orientation 0 is horizontal, and the layout is not reversed.
            this.layoutManager = new NpaLinearLayoutManager(this.getContext(), 0, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            int spacing = ((ViewGroup)this.recyclerView).getResources().getDimensionPixelSize(2131165681);
            this.recyclerView.addItemDecoration(new SpacingDecoration(this, spacing));
            this.adapter = new MusicSheetAdapter(this, null);
            this.adapter.setItems(this.musicSheetSource.items);
            // After the adapter is set, the centering scroll is posted to the view's queue so that
            // it runs after this handler returns, giving the list a chance to lay out and report a
            // width before centerOffset is computed.
            this.recyclerView.setAdapter(this.adapter);
            ((ViewGroup)this.recyclerView).post(new ScrollToCurrentTask(this));
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MusicSheetSelectedEvent event) {
        // Events without a sheet id are ignored.
        if (event != null && event.sheetId != null) {
            String sheetId = event.sheetId;
            String sheetName = event.sheetName;
            // The host's sheetChanged flag and the page list's sheetId are set before the reload
            // at the end, so the reload requests the newly selected sheet.
            this.musicStationAdapterHost.sheetChanged = true;
            this.musicSheetSource.sheetId = sheetId;
            this.channelOpenMovement.close();
            // The loading indicator and the new title are shown before the reload starts.
            this.setLoading(true);
            this.titleView.setText(sheetName);
            ((NetworkPagedList)this.musicSheetSource).reload();
        }

    }
}
