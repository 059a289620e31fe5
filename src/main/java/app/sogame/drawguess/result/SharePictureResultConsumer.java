/*
 * Receives the Boolean result of a share request and applies it to the answer page, which it holds
 * only through a weak reference. It turns sharing back on and shows a shared or not-shared toast.
 */
package app.sogame.drawguess.result;

import com.smile.gifmaker.R;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

/**
 * Tells the player whether the drawing was shared, and lets the answer page share again.
 */
public class SharePictureResultConsumer implements Consumer<Boolean> {
    public final WeakReference<DrawGameAnswerFragment> fragment;
    public final String userId;

    public SharePictureResultConsumer(WeakReference<DrawGameAnswerFragment> fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void accept(Boolean shared) {
        DrawGameAnswerFragment page = fragment.get();
        // The page may be collected while the request runs; when it is gone, the result is
        // dropped.
        if (page == null) {
            return;
        }
        page.shareEnabled = true;
        // Boolean.TRUE.equals treats null like false, so a null result shows the not-shared text.
        page.showToast(Boolean.TRUE.equals(shared) ? R.string.sogame_picture_shared : R.string.sogame_picture_not_shared);
    }
}
