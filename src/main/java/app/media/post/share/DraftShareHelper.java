package app.media.post.share;

import android.app.Activity;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.base.gifshow.post.share.intent.ShareIntentHelper$ShareInfo;
import app.edit.draft.core.event.RecordStateEvent;
import io.reactivex.Observable;

/**
 * Gets a draft ready to be shared into a new post: the share the publish screen opens with.
 */
public final class DraftShareHelper {
    private DraftShareHelper() {
    }

    /** The share of the draft's video (null: the draft has nothing to share). */
    public static Observable<ShareIntentHelper$ShareInfo> prepareDraftForShare(Activity activity, RecordStateEvent draft,
            ShareIntentHelper$ShareInfo shareInfo, EditorSdk2.VideoEditorProject project, Object options) {
        return Observable.fromCallable(() -> {
            if (draft == null || project == null) {
                throw new IllegalStateException("no draft to share");
            }
            shareInfo.getShareParams().activity = activity;
            return shareInfo;
        });
    }
}
