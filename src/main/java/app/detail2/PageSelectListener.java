/*
 * Reports page changes to the NasaDetailAndCommentDialog holding the pager. Selecting position 1
 * calls the tab params' comment-selected hook, and any other position calls the unselected hook.
 */
package app.detail2;

import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;

/** Tells the dialog holding the pager when its comments tab (position 1) is selected or left. */
public class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
    private final DetailPagerFragment fragment;

    public PageSelectListener(DetailPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Outside that dialog, or while the dialog has no tab params, page changes are ignored.
        if (!(fragment.getParentFragment() instanceof NasaDetailAndCommentDialog)) {
            return;
        }
        NasaDetailAndCommentDialog dialog = (NasaDetailAndCommentDialog) fragment.getParentFragment();
        if (dialog.tabParams == null) {
            return;
        }
        // Any other position, such as 0, counts as leaving the comments tab.
        if (position == 1) {
            dialog.tabParams.onCommentTabSelected();
        } else {
            dialog.tabParams.onCommentTabUnselected();
        }
    }
}
