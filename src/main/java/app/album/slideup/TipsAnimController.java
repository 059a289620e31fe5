package app.album.slideup;

import android.animation.AnimatorSet;

/**
 * The slide-up tip's animations (the sheet peeking up once) and the guide's.
 */
public class TipsAnimController {
    public AnimatorSet tipsAnimatorSet;
    public AnimatorSet guideAnimatorSet;
}
