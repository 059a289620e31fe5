package app.live.basic.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.live.core.client.base.context.LiveContext;

/**
 * The live room's web pages: a link opened in a sheet over the room, and whether a web page hides
 * the comment area.
 */
public final class LiveWebUtils {
    private LiveWebUtils() {
    }

    /** The sheet's style: full width, 60% of the height. */
    public static SheetStyle getDefaultSheetStyle() {
        return new SheetStyle();
    }

    /** Opens the link in the app's web page over the room. */
    public static void openWebSheet(Activity activity, FragmentManager fragmentManager, String url, String tag,
            String source, SheetStyle style, String pageType, float dimAmount) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /** The comment area is hidden while it is gone from the screen. */
    public static boolean isCommentAreaHidden(LiveContext liveContext, View commentContainer) {
        return commentContainer == null || commentContainer.getVisibility() == View.GONE;
    }

    /** How a web sheet is laid out. */
    public static class SheetStyle {
        public float heightRatio = 0.6f;
    }
}
