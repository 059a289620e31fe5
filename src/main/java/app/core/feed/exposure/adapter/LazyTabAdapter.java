package app.core.feed.exposure.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;

/**
 * The home page's adapter when its tabs load lazily.
 */
public class LazyTabAdapter extends TabFragmentAdapter {
    public LazyTabAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }
}
