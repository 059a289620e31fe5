package app.common.core.follow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import app.log.ClientLogger;

/**
 * What the corona profile's follow buttons share: the author's verified badge, the follow's
 * animation (the label goes, a tick shows and goes) and its logs.
 */
public final class FollowUiHelper {
    private FollowUiHelper() {
    }

    /** The badge of a verified author (0: none); the network mode does not change it here. */
    public static int getVerifiedIconRes(User user, int networkMode) {
        return user != null && user.isVerified() ? R.drawable.corona_verified_badge : 0;
    }

    public static void logFollowClick(boolean fromBar) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = fromBar ? "CORONA_TOP_FOLLOW" : "CORONA_HEADER_FOLLOW";
        ClientLogger.logElementEvent("", null, 1, element, null, null);
    }

    public static void logFollowShow(boolean fromBar) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = fromBar ? "CORONA_TOP_FOLLOW" : "CORONA_HEADER_FOLLOW";
        ClientLogger.logShowEvent("", element);
    }

    /** The label shrinks and fades out (200 ms). */
    public static Animator createLabelAnimator(TextView label) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(label, View.SCALE_X, 1.0f, 0.3f),
                ObjectAnimator.ofFloat(label, View.SCALE_Y, 1.0f, 0.3f),
                ObjectAnimator.ofFloat(label, View.ALPHA, 1.0f, 0.0f));
        set.setDuration(200L);
        return set;
    }

    /** The icon grows in (200 ms). */
    public static Animator createIconShowAnimator(View icon) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.3f, 1.0f),
                ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.3f, 1.0f),
                ObjectAnimator.ofFloat(icon, View.ALPHA, 0.0f, 1.0f));
        set.setDuration(200L);
        return set;
    }

    /** The icon fades out after a moment (400 ms). */
    public static Animator createIconHideAnimator(View icon) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, View.ALPHA, 1.0f, 0.0f);
        animator.setStartDelay(400L);
        animator.setDuration(400L);
        return animator;
    }
}
