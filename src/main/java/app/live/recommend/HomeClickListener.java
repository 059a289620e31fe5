/*
 * Opens the app's home screen and closes the live room's activity when the home button is tapped.
 */
package app.live.recommend;

import android.content.Intent;
import android.view.View;

import com.yxcorp.gifshow.HomeActivity;

/** The end page's home button: back to the app's home, the room closed. */
public class HomeClickListener implements View.OnClickListener {
    public final LiveAudienceEndFragment fragment;

    public HomeClickListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment has no activity, so the tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // CLEAR_TOP removes the activities above an existing home screen in the task instead of
        // stacking a new one on top.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        fragment.getActivity().finish();
    }
}
