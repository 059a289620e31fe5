package app.widget.bubble;

import app.fragment.GuideDialogFragment;

/** A bubble over the page, in one of its styles. */
public class BaseBubbleFragment extends GuideDialogFragment {
    public enum Style {
        LIGHT_BLACK
    }

    public Style style;
}
