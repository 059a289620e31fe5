package app.profile.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.greenrobot.eventbus.EventBus;

import app.profile.event.CouponListToggleEvent;

/** At the end of the coupon list's fold or unfold: sets the new state, and on unfolding posts and logs as the unanimated path does. */
public class CouponAnimatorListener extends AnimatorListenerAdapter {
    public final CouponPresenter presenter;
    public final boolean newExpanded;

    public CouponAnimatorListener(CouponPresenter presenter, boolean newExpanded) {
        this.presenter = presenter;
        this.newExpanded = newExpanded;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.expanded = newExpanded;
        if (!newExpanded) {
            EventBus.getDefault().post(new CouponListToggleEvent());
            presenter.addHiddenCoupons();
        }
    }
}
