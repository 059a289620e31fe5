/*
 * A dialog fragment that builds its content in code: a white vertical list with one tappable text
 * row per clue in clueInfo.mClueList. newInstance sets clueInfo and userProfileId as plain fields.
 * clueSelectListener is set by the caller and may stay null, in which case taps do nothing. With
 * no clueInfo the dialog closes itself instead of showing.
 */
package app.business.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.KwaiDialogFragment;

import com.kwai.framework.model.user.AdBusinessInfo;

/** A business profile's forms (clues) to choose from, one row each. */
public class ClueListDialog extends KwaiDialogFragment {
    /** Told of the clue chosen. */
    public interface OnClueSelectListener {
        void onClueSelected(AdBusinessInfo.Clue clue);
    }

    /**
     * These are plain fields, not fragment arguments, so a recreated fragment starts with clueInfo
     * null and onCreateView then dismisses it.
     */
    public AdBusinessInfo.ClueInfo clueInfo;
    public String userProfileId;
    public OnClueSelectListener clueSelectListener;

    public static ClueListDialog newInstance(AdBusinessInfo.ClueInfo clueInfo, String userProfileId) {
        ClueListDialog dialog = new ClueListDialog();
        dialog.clueInfo = clueInfo;
        dialog.userProfileId = userProfileId;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no clue info there is nothing to list, so the dialog closes without the
        // state-saving check and returns no view.
        if (clueInfo == null) {
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // An empty clue list gives an empty white panel.
        for (AdBusinessInfo.Clue clue : clueInfo.mClueList) {
            TextView row = new TextView(inflater.getContext());
            row.setText(clue.mTitle);
            row.setTextColor(0xFF222222);
            row.setPadding(40, 32, 40, 32);
            // The listener is read at tap time, so one set after the rows are built still hears
            // the click; the dialog is not closed here.
            row.setOnClickListener(view -> {
                if (clueSelectListener != null) {
                    clueSelectListener.onClueSelected(clue);
                }
            });
            list.addView(row);
        }
        return list;
    }

    /** Closes the list (allowing the state loss when asked). */
    public void dismiss(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
