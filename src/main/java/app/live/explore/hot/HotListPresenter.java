/*
 * Binds one horizontal strip of hot live entries. onBind reads the shared AggregateHotHolder model
 * to fill the title and the optional "more" label. It then builds a HotAdapter from the model's
 * list, cursor and source, and attaches a HotListScrollListener and a HotMoreClickListener, both
 * given this presenter. doBindView must run before onBind, because onBind uses the three views it
 * looks up. While bound, the presenter is registered with the default EventBus; onUnbind undoes
 * that and detaches the scroll listener.
 */
package app.live.explore.hot;

import android.text.TextUtils;
import com.smile.gifmaker.R;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.page.tab.BaseFragment;
import app.live.core.show.feature.explore.adapter.HotAdapter;
import app.live.core.show.feature.explore.event.HotEvent;
import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.live.core.show.feature.explore.model.AggregateHotModel;
import app.live.core.show.feature.explore.model.HotTabs;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotListPresenter extends PresenterManager implements Injector, InjectorProvider {
    public TextView displayTextView;
    @Inject public AggregateHotHolder aggregateHotHolder;
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    public TextView moreTextView;
    public RecyclerView recyclerView;
    private HotListScrollListener scrollListener;

    @Override
    public void onBind() {
        // The host fragment's arguments must hold a HotTabsData under key_tabs_data, and it is
        // only passed on to the scroll listener. A fragment with no arguments makes getArguments
        // return null and this line throw.
        HotTabs.HotTabsData tabsData = (HotTabs.HotTabsData) ((Fragment) this.fragment).getArguments().getSerializable("key_tabs_data");
        EventBus.getDefault().register(this);
        // An empty or null display text leaves the title view with whatever text it already had.
        if (!TextUtils.isEmpty(this.aggregateHotHolder.mLiveAggregateHotModel.mHotDisPlayText)) {
            this.displayTextView.setText(this.aggregateHotHolder.mLiveAggregateHotModel.mHotDisPlayText);
        }
        // The more label is shown only when it has text; otherwise it is GONE, so it takes no
        // space in the row.
        if (!TextUtils.isEmpty(this.aggregateHotHolder.mLiveAggregateHotModel.mHotMoreText)) {
            this.moreTextView.setVisibility(View.VISIBLE);
            this.moreTextView.setText(this.aggregateHotHolder.mLiveAggregateHotModel.mHotMoreText);
        } else {
            this.moreTextView.setVisibility(View.GONE);
        }
        HotAdapter hotAdapter = new HotAdapter();
        this.recyclerView.setAdapter(hotAdapter);
        // Horizontal and not reversed, so items run left to right.
        this.recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(true);
        hotAdapter.setItems(this.aggregateHotHolder.mLiveAggregateHotModel.mHotList);
        AggregateHotModel model = this.aggregateHotHolder.mLiveAggregateHotModel;
        // Cursor, source and fragment are set after setItems, and the single notifyDataSetChanged
        // below redraws once with all of them in place.
        hotAdapter.cursor = model.mHotCursor;
        hotAdapter.source = model.mSource;
        hotAdapter.fragment = this.fragment;
        hotAdapter.notifyDataSetChanged();
        // A new listener is made on each bind and kept in a field so onUnbind can remove exactly
        // this instance.
        this.scrollListener = new HotListScrollListener(this, hotAdapter, tabsData);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.moreTextView.setOnClickListener(new HotMoreClickListener(this));
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        // Clearing the field means a second onUnbind without a new onBind skips the removal.
        if (this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            this.scrollListener = null;
        }
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binding runs first, and the findViewById calls then assign the three views
        // directly.
        ButterKnife.bind(this, view);
        this.displayTextView = (TextView) view.findViewById(R.id.live_explore_hot_square_tag_title);
        this.moreTextView = (TextView) view.findViewById(R.id.live_explore_hot_square_more);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.live_explore_hot_square_list_view);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // For the tag "injector" the presenter class maps to a new HotListInjector, and for any
        // other tag it maps to null, so the map always has exactly one entry.
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(HotListPresenter.class, new HotListInjector());
        } else {
            hashMap.put(HotListPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotEvent hotEvent) {
        List list = this.aggregateHotHolder.mLiveAggregateHotModel.mHotList;
        throw null;
    }

    @Override
    public Object getObjectByTag(String str) {
        // Same rule as getObjectsByTag, but only the value is returned. A null tag throws
        // NullPointerException on equals.
        if (str.equals("injector")) {
            return new HotListInjector();
        }
        return null;
    }
}
