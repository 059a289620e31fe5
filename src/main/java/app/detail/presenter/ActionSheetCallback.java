/*
 * Saves the photo's original picture through the menu presenter when an item of the long-press
 * sheet is tapped, with the activity and request code given at construction.
 */
package app.detail.presenter;

import android.content.DialogInterface;

import com.yxcorp.gifshow.activity.GifshowActivity;

/** The long-press menu's item (save to album) saves the photo's original picture. */
public class ActionSheetCallback implements DialogInterface.OnClickListener {
    private final PhotoMenuPresenter presenter;
    private final GifshowActivity activity;
    private final int requestCode;

    public ActionSheetCallback(PhotoMenuPresenter presenter, GifshowActivity activity, int requestCode) {
        this.presenter = presenter;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every item leads to the same save.
        presenter.saveOriginalPhoto(activity, requestCode);
    }
}
