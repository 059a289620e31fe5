/*
 * Builds and keeps current the game download list. onBind registers for bus events, fills the
 * adapter with every task the download manager holds (or shows the empty state when there are
 * none) and attaches the adapter to the recycler view, so the views found in doBindView must
 * already be set. Cache events then add, update or remove rows on the main thread. Each adapter
 * change goes to the observer, which shows or hides the empty view.
 */
package app.gamecenter.download;

import com.smile.gifmaker.R;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.post.EventBusHelper;
import app.gate.EmptyState;
import app.tips.EmptyStateBinder;
import app.download.concurrency.GameDownloadManager;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDownloadListPresenter extends PresenterManager implements Injector {

    public RecyclerView recyclerView;
    public View emptyView;

    public DownloadListAdapter adapter;

    public int listType;

    /**
     * Bound to this presenter, so it reads emptyView and adapter.items as they are when a change
     * arrives.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new DownloadListObserver(this);

    public GameDownloadListPresenter(int listType) {
        this.listType = listType;
    }


    @Override
    public void onBind() {
        EventBusHelper.register(this);
        adapter = new DownloadListAdapter((GifshowActivity) getActivity(),listType);
        // Registered here and unregistered in onDestroy, so it follows this adapter for its whole
        // life.
        adapter.registerAdapterDataObserver(dataObserver);
        List<ZtGameDownloadInfo> downloadInfoList = GameDownloadManager.getInstance().getAllTasks();
        if (downloadInfoList.isEmpty()) {
            KwaiEmptyStateView.Builder emptyStateBuilder = KwaiEmptyStateView.builder();
            emptyStateBuilder.iconRes = 2131231811;
            EmptyStateBinder.show(emptyView, EmptyState.EMPTY, emptyStateBuilder);
        } else {
            for (ZtGameDownloadInfo downloadInfo : downloadInfoList) {
                adapter.items.add(new DownloadListAdapter.DownloadItem(downloadInfo));
            }
            adapter.onItemsChanged();
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
    }

    @Override
    public void onDestroy() {
        // The adapter is still null if onBind never ran.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZtGameDownloadCacheEvent event) {
        if (event != null) {
            // A fresh wrapper of the event's info; indexOf and remove find the existing row by
            // equality with it.
            DownloadListAdapter.DownloadItem item = new DownloadListAdapter.DownloadItem(event.downloadInfo);
            if (!event.isRemoved()) {
                if (event.isAdded()) {
                    // A repeated add for a row already listed changes nothing.
                    if (adapter.items.indexOf(item) >= 0) {
                        return;
                    }
                    adapter.items.add(item);
                    adapter.onItemsChanged();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // An update for a download with no row here is dropped.
                int index = adapter.items.indexOf(item);
                if (index < 0) {
                    return;
                }
                if (event.downloadInfo.isCompleteStatus()) {
                    // a finished download may change the list layout, so refresh everything
                    adapter.items.get(index).downloadInfo = event.downloadInfo;
                    adapter.onItemsChanged();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // A plain progress update swaps in the new info and redraws only that row, with
                // its index as the change payload.
                adapter.items.get(index).downloadInfo = event.downloadInfo;
                adapter.notifyItemChanged(index, Integer.valueOf(index));
                return;
            }
            // Listeners hear of a removal only when a matching row was really there.
            if (adapter.items.remove(item)) {
                adapter.onItemsChanged();
                adapter.notifyDataSetChanged();
            }
        }
    }


}
