package app.live.core.show.basic.web;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.base.gifshow.dialog.WebDialogFragment;

/**
 * Shows a live room's web page over the room.
 */
public final class WebDialogHelper {
    private WebDialogHelper() {
    }

    /**
     * Shows the url's page, height px high, under the tag; the page's name, source, the room's
     * context, extras, gravity and dim amount are the page's log and look, not needed to show it.
     */
    public static WebDialogFragment showWebDialog(Context context, FragmentManager fragmentManager, String url,
            String pageName, String tag, int height, String source, Object callerContext, Object extra,
            int gravity, float dimAmount) {
        WebDialogFragment dialog = WebDialogFragment.newInstance(url, height);
        dialog.show(fragmentManager, tag);
        return dialog;
    }
}
