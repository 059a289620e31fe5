package app.main.core.homepage.presenter.feed;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** When the slide home is bound, its current feed tab is asked to load (a load-data event of type 2 for that tab). */
public class HomeFeedPresenter extends PresenterManager implements InjectorProvider {
    @com.smile.gifshow.annotation.inject.annotation.Inject
    public app.home.slide.SlideHomeTabHostFragment host;

    @Override
    public void onBind() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.home.data.HomeLoadDataEvent(2, host.getSelectedTab().getRecoId()));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(HomeFeedPresenter.class, getObjectByTag(tag));
        return map;
    }
}
