/*
 * Updates the preview's index label each time the pager selects a new page.
 */
package app.detail.imagepreview;

import androidx.viewpager.widget.ViewPager;

import app.helper.CommonHelper;

/** The index label follows the picture on screen (1-based). */
public class ImagePreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImagePreviewPresenter presenter;

    public ImagePreviewPageListener(ImagePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's position is 0-based, and 1 is added, so position 0 reads as picture 1.
        CommonHelper.setTextSum(position, 1, presenter.indexText);
    }
}
