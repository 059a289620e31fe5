package app.core.feature.dialog;

import androidx.fragment.app.KwaiDialogFragment;

/**
 * The app's plain dialog fragment.
 */
public class CommonDialogFragment extends KwaiDialogFragment {
}
