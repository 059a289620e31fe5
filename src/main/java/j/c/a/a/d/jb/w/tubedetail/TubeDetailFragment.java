/*
 * Shows a paged grid of theater episodes under a title bar with back and navigate buttons. It
 * supplies its adapter, page list and empty-state tips to the RecyclerFragment base, each built
 * around this fragment. title, spanCount and handler are public fields that must be set before the
 * view is created, since onViewCreated and the navigate click read them. Back pops the fragment
 * manager's back stack, and navigate calls handler.onNavigate().
 */
package j.c.a.a.d.jb.w.tubedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterTubeDetailResponse;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.show.voiceparty.theater.tab.EmptyPresenter;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import app.post.ResourceHelper;
import mvps.Injector;
import app.inject.InjectorProvider;

import java.util.Map;

import javax.annotation.Nonnull;

public class TubeDetailFragment extends RecyclerFragment<TheaterPhotoWithEpisode> implements Injector, InjectorProvider {
    public TextView titleView;

    /**
     * Read once in onViewCreated; later changes do not reach titleView.
     */
    public String title;
    /**
     * 2 gives a two-column grid; any other value, including the default 0, gives three columns.
     */
    public int spanCount;

    @Nonnull
    public TubeDetailNavigator handler;

    @Override
    public RecyclerPageAdapter<TheaterPhotoWithEpisode> onCreateAdapter() {
        return new TubeDetailPageList(this);
    }

    @Override
    public PagedList<VoicePartyTheaterTubeDetailResponse, TheaterPhotoWithEpisode> onCreatePageList() {
        return new TubeDetailPager(this);
    }

    @Override
    public TipsHelper onCreateTipsHelper() {
        // Empty-state view built from a drawable resource and a localized message.
        return new EmptyPresenter(this, 2131231832, ResourceHelper.getString(2131694461), true);
    }

    @Override
    public int getLayoutResId() {
        return 2131497729;
    }

    @Override
    public Object getObjectByTag(String key) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Keeps the base class's entries and adds one keyed by this fragment class with a null
        // value.
        Map objectMap = super.getObjectsByTag(tag);
        objectMap.put(TubeDetailFragment.class, null);
        return objectMap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because titleView is only assigned inside doBindView.
        doBindView(view);
        titleView.setText(title);
        if (spanCount == 2) {
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        } else {
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        }
        // Spacing is converted from dp to pixels, 8dp and then 4dp twice, so gaps scale with
        // screen density.
        getRecyclerView().addItemDecoration(new GridSpacingDecoration(
                ResourceHelper.dip2px(8.0F), ResourceHelper.dip2px(4.0F), ResourceHelper.dip2px(4.0F)));
    }

    @Override
    public void doBindView(View rootView) {
        titleView = (TextView) rootView.findViewById(2131309568);
        BackClickListener backClickListener = new BackClickListener(this);
        View backView = rootView.findViewById(2131296823);
        // The back and navigate views are optional in the layout; a missing one simply gets no
        // listener.
        if (backView != null) {
            backView.setOnClickListener(backClickListener);
        }
        NavigateClickListener navigateClickListener = new NavigateClickListener(this);
        View navigateView = rootView.findViewById(2131309574);
        if (navigateView != null) {
            navigateView.setOnClickListener(navigateClickListener);
        }
    }

    public void onBackClicked(View view) {
        // The fragment manager is null when the fragment is not attached, so a click then does
        // nothing.
        if (getFragmentManager() == null) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    public void onNavigateClicked(View v) {
        handler.onNavigate();
    }
}
