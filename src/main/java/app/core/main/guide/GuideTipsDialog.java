package app.core.main.guide;

import app.fragment.GuideDialogFragment;

/** A guide's tip dialog. */
public class GuideTipsDialog extends GuideDialogFragment {
}
