package app.tag.rank;

import com.kwai.framework.preference.startup.KwaiBoardInfo;

import java.util.List;

import app.page.tab.TabPagerFragment;

/**
 * The tag rank page: one tab a ranking board.
 */
public abstract class RankTabHostFragment extends TabPagerFragment {
    public List<KwaiBoardInfo> boardInfos;
}
