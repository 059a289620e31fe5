/*
 * Builds the dialog's whole view in code as one TextView showing guideText, with white text on a
 * translucent black background and padding, and its click listener dismisses the dialog.
 */
package app.kernel.main.detail.slideplay.comment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** A guide to a gesture: its text over the page; a tap anywhere closes it. */
public class GestureGuideDialogFragment extends DialogFragment {
    /**
     * Has to be set before the view is created, because it is read only in onCreateView and later
     * changes do not show.
     */
    public CharSequence guideText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(guideText);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC000000);
        text.setPadding(48, 48, 48, 48);
        text.setOnClickListener(view -> dismiss());
        return text;
    }
}
