/*
 * Mirrors the fragment's resumed state into the injected resume state that the cards' players
 * read. On bind it copies the current value, then follows the fragment's lifecycle events. A
 * RESUME event sets it true, a PAUSE event sets it false, and any other event type leaves it
 * unchanged.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' players pause with the page: the cards' resume state follows the page's
 * resume and pause.
 */
public class FeedsPlayerStatePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject("HOST_PLAY_STATE_RESUME")
    public app.play.state.ResumeState resumeState;

    @Override
    public void onBind() {
        // Seeding the value first keeps the state right even before any lifecycle event arrives.
        resumeState.setResumed(fragment.isResumed());
        disposables.add(fragment.lifecycleEvents.subscribe(event -> {
            if (event.type == com.yxcorp.gifshow.recycler.LifecycleEvent.RESUME) {
                resumeState.setResumed(true);
            } else if (event.type == com.yxcorp.gifshow.recycler.LifecycleEvent.PAUSE) {
                resumeState.setResumed(false);
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsPlayerStatePresenter.class, getObjectByTag(tag));
        return map;
    }
}
