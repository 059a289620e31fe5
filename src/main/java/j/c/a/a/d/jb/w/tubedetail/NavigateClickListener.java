/*
 * Forwards a tap to the fragment's onNavigateClicked, passing along the view that was tapped.
 */
package j.c.a.a.d.jb.w.tubedetail;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final TubeDetailFragment fragment;

    NavigateClickListener(TubeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onNavigateClicked(view);
    }
}
