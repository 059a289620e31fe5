package app.home.local;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.bubble.GuideDialog;

/** The local tab's double-tap guide shows its text in bold. */
public final class GuideViewBinder implements GuideDialog.OnViewBindListener {
    public static final GuideViewBinder INSTANCE = new GuideViewBinder();

    @Override
    public void onViewBind(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
