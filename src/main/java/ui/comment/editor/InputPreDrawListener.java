/*
 * Before each draw, and only while the keyboard is shown, measures the space left between the
 * input container's bottom (plus the fragment's content height) and the bottom of the dialog's
 * window, and stores it as keyboardHeight.
 */
package ui.comment.editor;

import android.view.ViewTreeObserver;

/** Watches the input box's layout: the space the keyboard takes below it is remembered as keyboardHeight. */
public class InputPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CommentInputFragment fragment;

    public InputPreDrawListener(CommentInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (fragment.keyboardShown && fragment.getDialog() != null && fragment.getDialog().getWindow() != null) {
            fragment.inputContainer.getLocationInWindow(fragment.location);
            // For example, a window of 2000, an input top at 1100, an input height of 100 and a
            // content height of 0 give 800.
            int below = fragment.getDialog().getWindow().getDecorView().getHeight() - fragment.location[1]
                    - fragment.inputContainer.getHeight() - fragment.getContentHeight();
            // A gap of zero or less keeps the last height.
            if (below > 0) {
                fragment.keyboardHeight = below;
            }
        }
        return true;
    }
}
