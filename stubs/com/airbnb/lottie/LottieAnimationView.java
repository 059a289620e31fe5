package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's animation view (an AAR not served here). Its animation plays on the clock
 * of a platform animator, for the composition's duration, repeating and reporting to its animator
 * listeners as set; the frames themselves are not drawn (no renderer here). playAnimation before
 * the composition is set starts once it is.
 */
public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieComposition composition;
    private boolean playWhenSet;
    private String imageAssetsFolder;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(0);
    }

    /** Reads the animation from a raw resource. */
    public void setAnimation(int rawRes) {
        try {
            setComposition(LottieComposition.fromInputStream(getResources().openRawResource(rawRes)));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to parse composition " + rawRes, e);
        }
    }

    /** Reads the animation from the app's assets. */
    public void setAnimation(String assetName) {
        try {
            setComposition(LottieComposition.fromInputStream(getContext().getAssets().open(assetName)));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to parse composition " + assetName, e);
        }
    }

    /** The folder of the animation's images; they are not drawn here. */
    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
        animator.setDuration(composition.getDuration());
        if (playWhenSet) {
            playWhenSet = false;
            animator.start();
        }
    }

    public void playAnimation() {
        if (composition == null) {
            playWhenSet = true;
            return;
        }
        animator.start();
    }

    /** Goes on from the current progress. */
    public void resumeAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isRunning()) {
            float fraction = animator.getAnimatedFraction();
            playAnimation();
            animator.setCurrentFraction(fraction);
        }
    }

    public void pauseAnimation() {
        playWhenSet = false;
        animator.pause();
    }

    public void cancelAnimation() {
        playWhenSet = false;
        animator.cancel();
    }

    public boolean isAnimating() {
        return animator.isRunning() && !animator.isPaused();
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(progress);
    }

    public void setFrame(int frame) {
        if (composition == null) {
            return;
        }
        float frames = composition.getEndFrame() - composition.getStartFrame();
        setProgress(frames > 0 ? (frame - composition.getStartFrame()) / frames : 0);
    }

    /** Plays again and again, or once. */
    public void loop(boolean loop) {
        setRepeatCount(loop ? android.animation.ValueAnimator.INFINITE : 0);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        animator.removeAllListeners();
    }
}
