package app.common.core.corona.follow.config;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.corona.log.ElementLogger;
import app.corona.follow.list.ItemLayout;
import app.page.tab.RecyclerFragment;

/** What the followed authors' list is made for: its page, logger, list, kind and item layout. */
public class FollowAdapterConfig {
    public RecyclerFragment fragment;
    public ElementLogger logger;
    public RecyclerView recyclerView;
    public int type;
    public ItemLayout itemLayout = ItemLayout.SINGLE;
}
