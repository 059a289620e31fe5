package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' video cards play only while the page is the active one: the cards' select
 * state follows the page's active state.
 */
public class FeedsPlayPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public app.main.client.follow.feeds.data.FeedsEnv.ActiveState activeState;
    @Inject("HOST_PLAY_STATE_SELECT")
    public app.play.state.SelectState selectState;

    @Override
    public void onBind() {
        disposables.add(activeState.active.subscribe(selectState::setSelected));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsPlayPresenter.class, getObjectByTag(tag));
        return map;
    }
}
