package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' video cards: a photo's detail page opened from the page marks the page as
 * coming back from it, so the card that was playing does not start again on return.
 */
public class FeedsVideoPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject("HOST_PLAY_BACK_FROM_DETAIL")
    public app.play.autoplay.BackFromDetailState backFromDetail;

    @Override
    public void onBind() {
        app.post.EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        app.post.EventBusHelper.unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.event.ActivityEvent event) {
        if (event.activity instanceof com.yxcorp.gifshow.detail.PhotoDetailActivity && fragment.isPageSelect()) {
            backFromDetail.fromDetail = true;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsVideoPresenter.class, getObjectByTag(tag));
        return map;
    }
}
