/*
 * Shows a paged list of group tag entries, using an EntryAdapter built from the fragment arguments
 * and an EntryPageList as the data source. onViewCreated binds the back button and action bar,
 * then sets the title, a tinted left button and a list divider, and subscribes to EventBus last.
 * onDestroyView unsubscribes. The activity finishes either on a back click, which first sets
 * result 0, or on a FinishPageEvent. Each onResume redraws every row through notifyDataSetChanged.
 */
package app.message.group.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.recycler.decorations.DividerItemDecoration;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import app.client.main.message.data.pagelist.EntryPageList;
import app.client.main.message.response.tag.GroupTags;
import app.client.main.message.group.create.FinishPageEvent;
import j.a.a.paging.PagedList;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.common.base.drawable.util.DrawableUtil;
import mvps.Injector;
import app.inject.InjectorProvider;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class SimpleCloseFragment extends RecyclerFragment<GroupTags.Entry> implements Injector, InjectorProvider {
    public ImageButton backButton;
    public KwaiActionBar actionBar;
    public EntryAdapter dataSource;

    @Override
    public RecyclerPageAdapter<GroupTags.Entry> onCreateAdapter() {
        // The adapter is kept in dataSource so that onResume can refresh it. It receives the
        // fragment arguments.
        dataSource = new EntryAdapter(getArguments());
        return dataSource;
    }

    @Override
    public PagedList<?, GroupTags.Entry> onCreatePageList() {
        return new EntryPageList();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return 2131493798;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds this class as a key with a null value to the map returned by the parent.
        Map map = super.getObjectsByTag(tag);
        map.put(SimpleCloseFragment.class, null);
        return map;
    }

    @Override
    public int getPage() {
        return 32035;
    }

    @Override
    public void doBindView(View rootView) {
        // backButton and backView come from the same id. The click listener goes on backView, and
        // the null check skips it when the layout has no such view.
        backButton = rootView.findViewById(2131301231);
        actionBar = rootView.findViewById(2131309341);
        View backView = rootView.findViewById(2131301231);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
    }

    public void onBackClick(View view) {
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees the page as cancelled.
        getActivity().setResult(0);
        this.getActivity().finish();
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPageEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataSource stays null until onCreateAdapter runs, hence the check before refreshing.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.dataSource;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // doBindView assigns actionBar, so it must run before the action bar setup below.
        doBindView(view);

        this.actionBar.setTitle(2131697027);
        this.actionBar.setLeftButton(DrawableUtil.getTintedDrawable(getActivity(), 2131236045, 2131099919), true);
        this.actionBar.setRightButton(0, true);
        DividerItemDecoration decoration = new DividerItemDecoration(1, true, false);
        decoration.divider = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131231912, null);
        getRecyclerView().addItemDecoration(decoration);
        // Registration comes after all view setup and is balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }
}
