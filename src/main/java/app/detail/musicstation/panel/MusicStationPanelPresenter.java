/*
 * Runs the music station's panel of songs, a horizontal list over the detail page list's items.
 * onBind reads recyclerView, which doBindView sets, then builds the adapter, attaches a scroll and
 * an item-touch listener and registers on the default EventBus; onUnbind undoes each of these. A
 * touch event on the bus scrolls the panel to the touched item. The presenter hands out its own
 * field injector under the "injector" tag.
 */
package app.detail.musicstation.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.main.detail.event.TouchEvent;
import app.core.main.detail.musicstation.list.adapter.MusicStationPanelAdapter;
import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicStationPanelPresenter extends PresenterManager implements Injector, InjectorProvider {
    public RecyclerView recyclerView;
    @Inject("DETAIL_PAGE_LIST")
    public MusicStationPageList pageList;
    public boolean hasLoaded = false;
    private RecyclerView.OnScrollListener scrollListener;
    private RecyclerView.OnItemTouchListener touchListener;

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
        MusicStationPanelAdapter adapter = new MusicStationPanelAdapter();
        this.recyclerView.setAdapter(adapter);
        // The arguments follow LinearLayoutManager's: orientation 0 lays items out horizontally,
        // and false keeps them unreversed.
        this.recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext(), 0, false));
        this.recyclerView.setHasFixedSize(true);
        adapter.setList(this.pageList.items);
        adapter.notifyDataSetChanged();
        this.scrollListener = new PanelScrollListener(this, adapter);
        this.touchListener = new PanelTouchListener(this);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.addOnItemTouchListener(this.touchListener);
    }

    @Override
    public void onUnbind() {
        // Unregistering here matches the register in onBind, so no touch events reach the
        // presenter while it is unbound.
        EventBus.getDefault().unregister(this);
        // The null checks let a repeated unbind pass without removing a listener twice.
        if (this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            this.scrollListener = null;
        }
        if (this.touchListener != null) {
            this.recyclerView.removeOnItemTouchListener(this.touchListener);
            this.touchListener = null;
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.recyclerView = (RecyclerView) view.findViewById(2131300126);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap hashMap = new HashMap();
        // Only the "injector" tag yields a fresh injector; any other tag maps this class to null.
        if (tag.equals("injector")) {
            hashMap.put(MusicStationPanelPresenter.class, new MusicStationPanelInjector());
        } else {
            hashMap.put(MusicStationPanelPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new MusicStationPanelInjector();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TouchEvent touchEvent) {
        if (touchEvent.active) {
            // indexOf is -1 when the touched item is not in the panel's list, and such touches are
            // ignored.
            int indexOf = this.pageList.items.indexOf(touchEvent.item);
            if (indexOf > -1) {
                NpaLinearLayoutManager layoutManager = (NpaLinearLayoutManager) this.recyclerView.getLayoutManager();
                // Posting queues the scroll on the view's message queue instead of running it
                // inside the event call.
                this.recyclerView.post(new PanelScrollToPositionTask(layoutManager, indexOf));
            }
        }
    }
}
