/*
 * Drives the music cover from PlayHelper events: a start spins the presenter's cover and hides its
 * play icon, while pause, stop and completion share one path that cancels the spin and shows the
 * icon again. It reads and writes the presenter's fields directly, keeping the new animator in
 * rotateAnimator so a later call can cancel it.
 */
package app.tag.music.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.kuaishou.android.model.music.Music;

import app.ui.play.PlayHelper;

/** The music cover while its music plays: the cover turns and the play icon goes; it stops and the icon is back when it ends. */
public class TagMusicPlayListener implements PlayHelper.PlayHelperListener {
    private final TagMusicPlayPresenter presenter;

    public TagMusicPlayListener(TagMusicPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(Music music) {
        // Cancels the earlier spin before making a new one, so a second start does not leave the
        // previous animator running.
        presenter.cancelRotateAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(presenter.coverImageView, View.ROTATION, 0f, 360f);
        // One full turn every 8000 ms at constant speed, repeated until cancelled.
        animator.setDuration(8000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        presenter.rotateAnimator = animator;
        animator.start();
        presenter.coverIconView.setSelected(true);
        // The play icon may be absent on the presenter, so it is hidden only when present.
        if (presenter.playIcon != null) {
            presenter.playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause(Music music) {
        onEnd();
    }

    @Override
    public void onStop(Music music) {
        onEnd();
    }

    @Override
    public void onCompletion(Music music) {
        onEnd();
    }

    private void onEnd() {
        presenter.cancelRotateAnimator();
        presenter.coverIconView.setSelected(false);
        if (presenter.playIcon != null) {
            presenter.playIcon.setVisibility(View.VISIBLE);
        }
    }
}
