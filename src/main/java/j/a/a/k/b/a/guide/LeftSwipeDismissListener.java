/*
 * Supplies GuidePanel with a centred TextView, built in code, that shows the left-swipe profile
 * hint.
 */
package j.a.a.k.b.a.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;

import j.e0.t.c.l.c.GuidePanel;

/** Makes the left-swipe guide's view: a hint to swipe left to the author's profile. */
public class LeftSwipeDismissListener implements GuidePanel.ViewCreator {
    @Override
    public View onCreateView(GuidePanel panel, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A new view is made from the inflater's context on each call and is returned without
        // being attached to parent.
        TextView hint = new TextView(inflater.getContext());
        hint.setText(R.string.left_swipe_profile_guide);
        hint.setGravity(Gravity.CENTER);
        // The hint is white text on a semi-transparent black background.
        hint.setTextColor(0xFFFFFFFF);
        hint.setBackgroundColor(0x99000000);
        return hint;
    }
}
