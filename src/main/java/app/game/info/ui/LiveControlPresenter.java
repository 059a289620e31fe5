/*
 * Shows the live control view each time the presenter binds and hides it with GONE when a video
 * starts playing or a VideoPlayHideEvent arrives. The EventBus registration lasts from onBind to
 * onDestroy, and the view must have been found by doBindView before onBind uses it.
 */
package app.game.info.ui;

import android.view.View;

import com.smile.gifmaker.R;

import butterknife.ButterKnife;

import com.yxcorp.gifshow.event.LivePlayControlEvent;

import app.game.event.VideoPlayHideEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class LiveControlPresenter extends PresenterManager implements Injector {

    public View hideableView;

    @Override
    public void onBind() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every bind resets the view to visible, so a view hidden during an earlier playback
        // appears again.
        hideableView.setVisibility(View.VISIBLE);

    }

    @Override
    public void doBindView(View rootView) {

        ButterKnife.bind(this, rootView);

        hideableView = rootView.findViewById(R.id.live_control);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePlayControlEvent.OnVideoPlayStartEvent event) {
        // The null checks let events that arrive before doBindView has found the view pass without
        // effect.
        if (hideableView != null) {
            hideableView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayHideEvent event) {
        if (hideableView != null) {
            hideableView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Guarded so that destroying a presenter that never registered does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
