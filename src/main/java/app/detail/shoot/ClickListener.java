package app.detail.shoot;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.record.shoot.event.PhotoTakeSameEvent;

/**
 * A tap on the shoot entry asks the photo's page to shoot side by side with the photo.
 */
public class ClickListener implements View.OnClickListener {
    public static final int SHOOT_SAME_FRAME = 1;
    public static final int REQUEST_SHOOT = 1001;

    private final ShootEntryPresenter presenter;

    public ClickListener(ShootEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.photo == null || (presenter.forwardDialogShowing != null
                && presenter.forwardDialogShowing.length > 0 && presenter.forwardDialogShowing[0])) {
            return;
        }
        EventBus.getDefault().post(new PhotoTakeSameEvent(presenter.photo.mEntity, SHOOT_SAME_FRAME, REQUEST_SHOOT));
    }
}
