package app.fragment;

import androidx.fragment.app.KwaiDialogFragment;

/**
 * A guide shown over a page: how it appears (showMode) and how it goes away (dismissMode).
 */
public class BaseGuideDialogFragment extends KwaiDialogFragment {
    public int showMode;
    public int dismissMode;
}
