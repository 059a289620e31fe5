/*
 * Shows a text tip as a dialog fragment. Callers set the public fields before show, which records
 * the anchor and applies cancelable. onCreateView builds the tip from text, and it closes the tip
 * on a touch when dismissOnTouch is set. onDismiss passes the close on to dismissListener.
 */
package app.widget.bubble;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

/** A bubble with a tip's text by an anchor view; a touch may close it. */
public class BubbleTipsFragment extends BaseBubbleFragment {
    /**
     * Read once in onCreateView; changing it later does not update a tip already shown.
     */
    public CharSequence text;
    public boolean cancelable = true;
    public boolean dismissOnTouch;
    public int offsetY;
    public View anchorView;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * setCancelable runs before show, so the cancelable value set beforehand is the one the dialog
     * uses.
     */
    public void show(FragmentManager manager, String tag, View anchor, Object extra) {
        this.anchorView = anchor;
        setCancelable(cancelable);
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tip = new TextView(inflater.getContext());
        tip.setText(text);
        if (dismissOnTouch) {
            tip.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the state has been saved.
                    dismissAllowingStateLoss();
                }
                // Returning false leaves the touch unconsumed, so the view's other handling still
                // sees it.
                return false;
            });
        }
        return tip;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class finishes its dismissal first; only then does the caller's listener run.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
