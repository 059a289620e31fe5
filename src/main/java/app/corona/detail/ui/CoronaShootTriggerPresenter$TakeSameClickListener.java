package app.corona.detail.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.record.shoot.event.PhotoTakeSameEvent;

/**
 * The take-same button: asks for a same-frame shoot of the presenter's photo.
 */
public class CoronaShootTriggerPresenter$TakeSameClickListener implements View.OnClickListener {
    private final CoronaShootTriggerPresenter presenter;

    public CoronaShootTriggerPresenter$TakeSameClickListener(CoronaShootTriggerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new PhotoTakeSameEvent(presenter.photo.mEntity, 1, 0));
    }
}
