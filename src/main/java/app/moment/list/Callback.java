package app.moment.list;

import android.view.View;

/** A tap on the owner's header: opens the moments list. */
public class Callback implements View.OnClickListener {
    public final OwnerMomentFragment fragment;

    public Callback(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMomentListClick(view);
    }
}
