package app.tag.board.rank;

import com.kwai.framework.preference.startup.KwaiBoardInfo;
import com.yxcorp.plugin.tag.model.TagRankInfo;

import app.page.tab.RecyclerFragment;

/**
 * One ranking board's list of tags, in the tag rank page.
 */
public abstract class BoardTagRankFragment extends RecyclerFragment<TagRankInfo> {
    public KwaiBoardInfo boardInfo;
}
