/*
 * Opens the more menu for the current moment. The menu has a report item and one second item: save
 * the cover for picture feeds, or download for any other feed. The chosen item goes to
 * onMoreItemClick along with the type, which is 1 for pictures and 3 otherwise. The menu flag is
 * set and story progress pauses before the sheet shows. Closing the sheet reverses both.
 */
package app.story.detail;

import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;
import com.kuaishou.android.model.feed.ImageFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.main.model.StoryItem;
import app.widget.sheet.ActionSheet;

/**
 * The more button: the moment's menu (report; save the cover of a picture or download a video;
 * the sheet's own cancel), with the story's progress paused while it shows.
 */
public class MoreClickListener implements View.OnClickListener {
    private final StoryDetailPresenter presenter;

    public MoreClickListener(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        StoryItem item = presenter.getCurrentStoryItem();
        GifshowActivity activity = (GifshowActivity) presenter.getActivity();
        // With no item or activity, nothing is shown and progress keeps running.
        if (item == null || activity == null) {
            return;
        }
        BaseFeed feed = item.mFeed;
        int type = feed instanceof ImageFeed ? 1 : 3;
        ActionSheet sheet = new ActionSheet(activity);
        sheet.items.add(ActionSheet.ActionSheetItem.ofText(2131696717));
        sheet.items.add(ActionSheet.ActionSheetItem.ofText(type == 1 ? 2131695374 : 2131696889));
        sheet.listener = (dialog, which) -> presenter.onMoreItemClick(activity, item, type, dialog, which);
        // The flag and the pause happen before show, so the dismiss listener has state to undo.
        presenter.mUserMoreShow.set(true);
        presenter.mProgressEvent.onNext(false);
        android.app.Dialog dialog = sheet.show();
        // The dismiss listener that resumes progress is attached only when show returns a dialog.
        if (dialog != null) {
            dialog.setOnDismissListener(presenter::onMoreDialogDismissed);
        }
    }
}
