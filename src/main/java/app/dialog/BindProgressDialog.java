package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress shown while a phone binding is being prepared.
 */
public class BindProgressDialog extends ProgressDialog {
    public BindProgressDialog(Context context) {
        super(context);
    }
}
