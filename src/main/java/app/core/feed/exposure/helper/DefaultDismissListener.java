package app.core.feed.exposure.helper;

import android.content.DialogInterface;

/**
 * A dialog's dismiss listener that does nothing more than let the dialog go.
 */
public class DefaultDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
