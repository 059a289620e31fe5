/*
 * Shows a list of RedPacketModel items in the live red packet panel, with no swipe and no paging.
 * Each factory method passes this fragment to the adapter, page list or tips helper it builds.
 * onViewCreated binds the title, count and action views and attaches share, rule and action click
 * listeners to views in the root. updateItem forwards to listener, so listener must be assigned
 * before any update, or the call throws NullPointerException.
 */
package app.live.redpacket.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.recycler.decorations.SpaceItemDecoration;

import app.main.client.recycler.PageHelper;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.live.redpacket.detail.ActionClickListener;
import app.live.redpacket.detail.DetailCallback;
import app.live.redpacket.detail.PageHelperFactory;
import app.live.redpacket.detail.PageListFactory;
import app.live.redpacket.detail.PageRequestFactory;
import app.live.redpacket.detail.RuleClickListener;
import app.live.redpacket.detail.ShareClickListener;
import app.live.sidebar.PresenterWrapper;
import app.post.ResourceHelper;
import j.a.a.paging.PagedList;
import app.live.redpacket.detail.model.RedPacketModel;
import mvps.Injector;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class RedPacketDetailFragment extends RecyclerFragment<RedPacketModel> implements Injector, InjectorProvider {
    @Nonnull
    public DetailCallback listener;
    public TextView titleView;
    public TextView countView;
    public TextView actionView;

    @Nullable
    public String pageTag;

    public int mode = 0;
    public String bizId;
    public boolean loaded;
    public String source;
    public boolean hideActionButton;

    /**
     * Built when the fragment is constructed, so the DetailPresenter holds this fragment before
     * any view exists.
     */
    public PresenterWrapper<RedPacketModel> presenter = new PresenterWrapper<>(new DetailPresenter(this));

    @Override
    public boolean isSwipeEnabled() {
        // Returning false turns off swipe handling from the base fragment.
        return false;
    }

    @Override
    public RecyclerPageAdapter<RedPacketModel> onCreateAdapter() {
        return new PageListFactory(this);
    }

    public void updateItem(int index, RedPacketModel model) {
        listener.updateItem(index, model);
    }

    @Override
    public boolean isPageable() {
        // Not pageable, so the list is not set up to load further pages.
        return false;
    }

    @Override
    public PagedList<?, RedPacketModel> onCreatePageList() {
        return new PageRequestFactory(this);
    }

    @Override
    public PageHelper onCreateTipsHelper() {
        return new PageHelperFactory(this, this);
    }

    @Override
    public void doBindView(View root) {
        // These fields are filled only here, so they stay null until the view is bound.
        this.titleView = (TextView) root.findViewById(R.id.red_packet_detail_title);
        this.countView = (TextView) root.findViewById(R.id.red_packet_detail_counts);
        this.actionView = (TextView) root.findViewById(R.id.red_packet_detail_action);

        // Adds 10dp of spacing between items, converted to pixels for the current screen density.
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(1, ResourceHelper.dpToPx(10.0F), false));
        ShareClickListener shareListener = new ShareClickListener(this);
        View shareView = root.findViewById(R.id.red_packet_detail_close);
        // Each listener is attached only if its view exists in the layout, so a layout without
        // that view skips the wiring instead of crashing.
        if (null != shareView) {
            shareView.setOnClickListener(shareListener);
        }

        RuleClickListener ruleListener = new RuleClickListener(this);
        View tipView = root.findViewById(R.id.red_packet_detail_tips);
        if (null != tipView) {
            tipView.setOnClickListener(ruleListener);
        }

        ActionClickListener actionListener = new ActionClickListener(this);
        // This local shadows the actionView field but looks up the same view id.
        View actionView = root.findViewById(R.id.red_packet_detail_action);
        if (null != actionView) {
            actionView.setOnClickListener(actionListener);
        }
        // hideActionButton must be set before the view is bound, because it is read only at this
        // point.
        if (this.hideActionButton) {
            this.actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_red_packet_panel;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns null for every tag.
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = super.getObjectsByTag(tag);
        ((HashMap) objects).put(RedPacketDetailFragment.class, null);
        return objects;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base view setup runs first, so getRecyclerView is ready when doBindView uses it.
        super.onViewCreated(view, savedInstanceState);
        this.doBindView(view);
    }
}
