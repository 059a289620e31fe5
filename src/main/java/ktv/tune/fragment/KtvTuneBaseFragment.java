/*
 * Base for KTV tune list tabs built on RecyclerFragment: it creates a SearchResultAdapter around a
 * CloudMusicHelper from MusicPlugin and ties that helper to the fragment lifecycle. The helper
 * gets this fragment as its listener in onCreate. It is reset on a page reset, a tab unselect or a
 * search-panel show, stopped on pause and released in onDestroyView. EventBus registration spans
 * onViewCreated to onDestroyView, and subclasses hook pause and resume through onPauseExtra and
 * onResumeExtra.
 */
package ktv.tune.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.camera.ktv.tune.KtvTuneFragment;
import com.yxcorp.gifshow.music.utils.CloudMusicHelper;
import com.yxcorp.gifshow.plugin.impl.music.MusicPlugin;
import com.yxcorp.gifshow.recycler.decorations.DividerItemDecoration;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.availability.PluginManager;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.inject.InjectorProvider;
import ktv.tune.model.MelodyItemModel;
import app.fragment.FollowSelectListener;
import app.core.utility.Logger;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class KtvTuneBaseFragment extends RecyclerFragment<MelodyItemModel> implements KtvTuneFragment.TabListener, FollowSelectListener, InjectorProvider {
    /**
     * Fetched when the fragment is constructed; one helper instance is shared by the adapter and
     * every lifecycle call below.
     */
    public CloudMusicHelper cloudMusicHelper = PluginManager.get(MusicPlugin.class).getCloudMusicHelper();

    public SearchResultAdapter adapter;

    @Override
    public RecyclerPageAdapter<MelodyItemModel> onCreateAdapter() {
        // Kept in a field so onResume can refresh the row at adapter.position.
        adapter = new SearchResultAdapter(false, cloudMusicHelper);
        return adapter;
    }

    @Override
    public void onFinishLoading(boolean currentPageReset, boolean fromCreate) {
        super.onFinishLoading(currentPageReset, fromCreate);
        // Only a load that resets the page clears the helper; loads that keep the current page
        // leave it as is.
        if (currentPageReset) {
            cloudMusicHelper.reset();
        }
    }

    public void onPauseExtra() { }

    public void onResumeExtra() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudMusicHelper.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the super call and before the helper is released, matching the
        // registration in onViewCreated.
        EventBusHelper.unregister(this);
        super.onDestroyView();
        cloudMusicHelper.release();
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        cloudMusicHelper.reset();
    }

    @Override
    public void onPause() {
        // The subclass hook runs before the helper is stopped and before the super call.
        onPauseExtra();
        cloudMusicHelper.stop();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeExtra();
        // adapter.position may be negative or past the end after the list shrinks. adapter.refreshItem is
        // called only with an index inside the current item count.
        if (adapter != null && adapter.position >= 0 && adapter.position < adapter.getItemCount()) {
            adapter.refreshItem(adapter.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchPanleShow(KtvTuneFragment.SearchPanelShowEvent event) {
        if (event.isShow()) {
            cloudMusicHelper.reset();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.log("ktv_log", "create " + this);
        super.onViewCreated(view, savedInstanceState);
        EventBusHelper.register(this);
        DividerItemDecoration decoration = new DividerItemDecoration(1, true, true);
        // Dividers start 90dp in from the leading edge.
        decoration.paddingStart = ResourceHelper.dip2px(90.0f);
        getRecyclerView().addItemDecoration(decoration);
    }

    @Override
    public Object getObjectByTag(String name) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        // Adds this class with a null value to the parent's map instead of an injector.
        Map<Class, Object> objectMap = super.getObjectsByTag(name);
        objectMap.put(KtvTuneBaseFragment.class, null);
        return objectMap;
    }
}
