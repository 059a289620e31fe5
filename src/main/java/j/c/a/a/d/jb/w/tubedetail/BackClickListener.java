/*
 * Forwards a tap to the fragment's onBackClicked, passing along the view that was tapped.
 */
package j.c.a.a.d.jb.w.tubedetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TubeDetailFragment fragment;

    BackClickListener(TubeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClicked(view);
    }
}
