/*
 * Builds the footer under the similar photos list: a full-width, centred line showing the
 * similar_photo_no_more string, light grey in dark mode and dark grey otherwise.
 */
package app.detail2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.common.core.recycler.adapter.HeaderFooterAdapter;

/** The similar photos' end line under the last card, grey on either style. */
public class SimilarFooterAdapter implements HeaderFooterAdapter.ViewAdapter {
    public final SimilarPhotoFragment fragment;
    public final boolean darkMode;

    public SimilarFooterAdapter(SimilarPhotoFragment fragment, boolean darkMode) {
        this.fragment = fragment;
        this.darkMode = darkMode;
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView end = new TextView(parent.getContext());
        // MATCH_PARENT width lets CENTER gravity put the text mid-list; WRAP_CONTENT height keeps
        // the footer as tall as its text.
        end.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        end.setGravity(Gravity.CENTER);
        end.setText(R.string.similar_photo_no_more);
        end.setTextColor(darkMode ? Color.LTGRAY : Color.DKGRAY);
        return end;
    }
}
