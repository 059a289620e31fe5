package app.widget;

import android.view.View;

/** A click listener whose subclasses handle the click in doClick. */
public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        doClick(view);
    }

    public abstract void doClick(View view);
}
