/*
 * Starts the screenshot-share flow when the user takes a screenshot during a live stream. The
 * presenter subscribes to the default EventBus only between onBind and onUnbind, and each
 * MajorKeywordEvent is handled on the main thread. The share call carries the screenshot path and
 * URL from the event, the stream id from model, the current user's id and the session id.
 */
package live.anchor.screenshot;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.ScreenShotSharePlugin;

import app.availability.PluginManager;
import app.inject.InjectorProvider;
import app.live.model.LiveAnchorModel;
import mvps.presenter.PresenterManager;
import app.platform.event.common.screen.MajorKeywordEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监听用户截屏
 */
public class LiveScreenShotPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public LiveAnchorModel model;

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object injector = null;
        if (tag.equals("injector")) {
            injector = new LiveScreenShotInjector();
        }
        return injector;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> injector = new HashMap<>();
        if (tag.equals("injector")) {
            injector.put(LiveScreenShotPresenter.class, new LiveScreenShotInjector());
        } else {
            injector.put(LiveScreenShotPresenter.class, null);
        }
        return injector;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserScreenShot(MajorKeywordEvent event) {
        //只在top activity才处理KeywordEvent，否则跳过
        if (ActivityContext.instance.getTopActivity() != getActivity()) {
            return;
        }
        // The session id stays empty when model or its basicContext is null.
        String sessionId = "";
        if (null != model && null != model.basicContext) {
            sessionId = model.basicContext.getSessionId();
        }
        // getActivity() must be a GifshowActivity, or the cast throws ClassCastException.
        PluginManager.get(ScreenShotSharePlugin.class).startScreenShotShare(
                (GifshowActivity) getActivity(),
                event.screenShotPath,
                model.streamConfig.getLiveStreamId(),
                35,
                QCurrentUser.ME.getId(),
                sessionId,
                event.screenShotUrl,
                null
        );
    }
}
