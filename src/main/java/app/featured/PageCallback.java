package app.featured;

import com.google.android.material.tabs.NasaTabLayout;

import java.util.List;

/**
 * What the nasa home tells the presenters of its pages: its tabs and its tab bar.
 */
public class PageCallback {
    public final NasaHomeFragment fragment;

    public PageCallback(NasaHomeFragment fragment) {
        this.fragment = fragment;
    }

    public List<NasaTabInfo> getTabInfos() {
        return fragment.tabInfos;
    }

    public NasaTabLayout getTabLayout() {
        return fragment.tabLayout;
    }
}
