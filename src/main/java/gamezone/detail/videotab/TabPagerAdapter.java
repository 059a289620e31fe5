/*
 * Adapts a game page's tabs for a pager and keeps the owning fragment in a final field, set once
 * in the constructor.
 */
package gamezone.detail.videotab;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;

/**
 * The pages of a game's page, one per tab.
 */
public class TabPagerAdapter extends TabFragmentAdapter {
    public final GameZoneGameFragment fragment;

    public TabPagerAdapter(GameZoneGameFragment fragment, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.fragment = fragment;
    }
}
