/*
 * Base of the home guides. show builds a TextView from the subclass's text and layout params and
 * adds it to the activity's content frame; a non-null guideView marks it as showing, and dismiss
 * removes the view and clears the field.
 */
package ui.home.guide.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A guide laid over the activity's content: a hint shown until it is tapped or dismissed. */
public abstract class GuideHelper {
    public final Activity activity;
    public TextView guideView;

    public GuideHelper(Activity activity) {
        this.activity = activity;
    }

    public abstract int getTextRes();

    public abstract FrameLayout.LayoutParams createLayoutParams();

    public void onGuideClick(View view) {
        dismiss();
    }

    public void show() {
        // A second show while the guide is up adds nothing, so one helper never shows its guide
        // twice.
        if (activity == null || guideView != null) {
            return;
        }
        guideView = new TextView(activity);
        guideView.setText(getTextRes());
        guideView.setBackgroundColor(0xCC000000);
        guideView.setTextColor(0xFFFFFFFF);
        guideView.setPadding(24, 24, 24, 24);
        // Taps go to onGuideClick, which subclasses override; the default only dismisses.
        guideView.setOnClickListener(this::onGuideClick);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(guideView, createLayoutParams());
    }

    public boolean isShowing() {
        return guideView != null;
    }

    public void dismiss() {
        // Calling dismiss when nothing is showing does nothing.
        if (guideView != null) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            guideView = null;
        }
    }
}
