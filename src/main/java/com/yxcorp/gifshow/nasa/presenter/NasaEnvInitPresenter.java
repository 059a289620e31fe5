/*
 * On bind, builds one DefaultNasaEnv for the nasa home and fills it with a badge slot for each tab
 * found in the tab layout, keyed by the tab's nasa id. It then gives that same env to every page
 * in the tab info list.
 */
package com.yxcorp.gifshow.nasa.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.smile.gifmaker.R;

import app.featured.NasaTabInfo;
import app.featured.PageCallback;
import app.main.client.nasa.DefaultNasaEnv;
import mvps.presenter.PresenterManager;

/**
 * Gives each page of the nasa home its environment: the badge slot of every bottom tab (a dot over
 * the tab's view, hidden until a page shows it), by the tab's nasa id.
 */
public class NasaEnvInitPresenter extends PresenterManager {
    public final PageCallback pageCallback;

    public NasaEnvInitPresenter(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    @Override
    public void onBind() {
        DefaultNasaEnv env = new DefaultNasaEnv();
        TabLayout tabLayout = pageCallback.getTabLayout();
        for (NasaTabInfo info : pageCallback.getTabInfos()) {
            TabLayout.Tab tab = tabLayout.getTabAt(info.position);
            // A tab missing from the layout, or without a view yet, gets no slot, but its page
            // still receives the env.
            if (tab != null && tab.view != null) {
                env.slots.put(info.tab.nasaExt().nasaId, new DefaultNasaEnv.TabSlot(addBadge(tab.view), R.drawable.home_tab_badge_dot));
            }
        }
        // This is a separate pass, so pages get the env only after every slot has been added.
        for (NasaTabInfo info : pageCallback.getTabInfos()) {
            info.page.tabInfo = env;
        }
    }

    private ImageView addBadge(ViewGroup tabView) {
        ImageView badge = tabView.findViewById(R.id.nasa_tab_badge);
        // Reuses a badge already in the tab view, so binding again adds no second image view.
        if (badge == null) {
            badge = new ImageView(tabView.getContext());
            badge.setId(R.id.nasa_tab_badge);
            badge.setVisibility(View.GONE);
            tabView.addView(badge, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return badge;
    }
}
