package app.base.main.dialog;

import app.main.core.fragment.BaseDialogFragment;

/** A dialog waiting for a request to end. */
public class PendingDialog extends BaseDialogFragment {
}
