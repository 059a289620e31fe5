package app.detail2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.common.ui.widget.pager.tab.TabInfo;
import detail.comment.panel.CommentPanelFragment;

/**
 * The comments tab of a photo's detail pager: its comment panel starts from the comments its host
 * already loaded (if any) and knows the page's detail param.
 */
public class CommentTabFragmentInfo extends TabInfo<CommentPanelFragment> {
    public CommentTabFragmentInfo(PagerSlidingTabStrip.Tab tab, Class<CommentPanelFragment> fragmentClass, Bundle arguments,
            @Nullable CommentPageList pageList, @Nullable PhotoDetailParam detailParam) {
        super(tab, fragmentClass, arguments);
        tab.fragmentFactory = info -> {
            CommentPanelFragment fragment = new CommentPanelFragment();
            fragment.setArguments(info.arguments);
            fragment.initialPageList = pageList;
            fragment.detailParam = detailParam;
            return fragment;
        };
    }
}
