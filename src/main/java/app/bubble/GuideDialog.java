package app.bubble;

import android.view.View;

import app.fragment.GuideDialogFragment;

/** A guide dialog whose view the caller may finish binding (onViewBindListener) once it is made. */
public abstract class GuideDialog extends GuideDialogFragment {
    /** Told of the guide's view once it is made. */
    public interface OnViewBindListener {
        void onViewBind(View view);
    }

    public OnViewBindListener onViewBindListener;
}
