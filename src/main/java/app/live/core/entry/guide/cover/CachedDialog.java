package app.live.core.entry.guide.cover;

import app.main.core.fragment.BaseDialogFragment;

/** The cover guide's dialog. */
public class CachedDialog extends BaseDialogFragment {
}
