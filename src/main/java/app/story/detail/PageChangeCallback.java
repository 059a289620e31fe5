/*
 * Refreshes the publish time whenever a page is selected.
 */
package app.story.detail;

import com.yxcorp.gifshow.story.pager.ViewPager2;

/** Another moment shows: its publish time is shown. */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final StoryDetailPresenter presenter;

    public PageChangeCallback(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int position) {
        // The position argument is ignored. The presenter reads the pager's current item, which
        // gives null when the position is out of range and clears the time text.
        presenter.bindPublishTime(presenter.mTimeView, presenter.getCurrentStoryItem());
    }
}
