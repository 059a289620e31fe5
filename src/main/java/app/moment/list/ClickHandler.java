package app.moment.list;

import android.view.View;

/** A tap on the owner's add button: adds a moment, or shows why a banned user can't. */
public class ClickHandler implements View.OnClickListener {
    public final OwnerMomentFragment fragment;

    public ClickHandler(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAddMomentClick(view);
    }
}
