package app.social.live.core.kit.widget;

import androidx.fragment.app.KwaiDialogFragment;

/** A dialog shown as a panel from the bottom. */
public class PanelDialogFragment extends KwaiDialogFragment {
}
