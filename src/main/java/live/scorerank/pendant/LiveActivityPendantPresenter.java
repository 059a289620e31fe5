/*
 * onBind creates the controller and then starts listening. onUnbind stops listening, removes the
 * callbacks posted for the controller and closes the current pendant without marking it
 * auto-closed. The listener reaches the controller through the field, so onBind must have run
 * before any pendant message arrives.
 */
package live.scorerank.pendant;

import android.view.ViewGroup;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import live.core.LiveBasicContext;
import live.notification.PendantViewRegistry;
import app.messaging.MessageListener;
import mvps.presenter.PresenterManager;

/**
 * The room's campaign pendants: the pendants the long connection pushes (payload type
 * PAYLOAD_TYPE_ACTIVITY_PENDANT) go to the room's LivePendantController, which shows them in the
 * room's pendant area.
 */
public class LiveActivityPendantPresenter extends PresenterManager {
    public static final int PAYLOAD_TYPE_ACTIVITY_PENDANT = 840;

    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext basicContext;
    public LivePendantController controller;
    public final MessageListener<LiveStreamMessages.SCLiveActivityPendant> pendantListener =
            pendant -> controller.receivePendant(pendant);

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, and each call makes a fresh FieldInjector; any
        // other tag gives null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        controller = new LivePendantController(basicContext, getContext(),
                new PendantViewRegistry((ViewGroup) getRootView().findViewById(R.id.live_pendant_container)), null, null);
        basicContext.getMessageDispatcher().registerListener(PAYLOAD_TYPE_ACTIVITY_PENDANT,
                LiveStreamMessages.SCLiveActivityPendant.class, pendantListener);
    }

    @Override
    public void onUnbind() {
        // Listening stops first, so no pendant reaches the controller while its callbacks are
        // removed and its current pendant is dismissed.
        basicContext.getMessageDispatcher().unregisterListener(PAYLOAD_TYPE_ACTIVITY_PENDANT, pendantListener);
        app.utility.ThreadUtils.removeCallbacks(controller);
        controller.dismissCurrent(false);
    }
}
