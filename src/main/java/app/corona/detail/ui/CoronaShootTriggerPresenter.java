/*
 * Starts recording flows from a corona detail photo. A tap on the take-same view posts a
 * PhotoTakeSameEvent of type 1 on the default EventBus. onTrigger, registered on the event bus
 * between onBind and onUnbind, acts on the main thread only when the event carries this
 * presenter's own photo entity, then opens the same-frame, follow-shoot or KTV chorus plugin by
 * type. Each flow reports back to ShootCallback, which only logs the result.
 */
package app.corona.detail.ui;

import com.smile.gifmaker.R;
import android.view.View;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.corona.CoronaDetailLogger;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPlugin;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import app.post.EventBusHelper;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.availability.PluginManager;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.util.Log;
import app.base.result.callback.ActivityCallback;
import org.greenrobot.eventbus.EventBus;

public class CoronaShootTriggerPresenter extends PresenterManager implements InjectorProvider {
    @Inject("CORONA_DETAIL_LOGGER")
    public CoronaDetailLogger logger;
    @Inject("CoronaDetail_PHOTO")
    public QPhoto photo;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        view.findViewById(R.id.detail_take_same).setOnClickListener(new TakeSameClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrigger(PhotoTakeSameEvent event) {
        // Compares by reference, so presenters for other photos that hear the same event ignore
        // it.
        if (event.entity != photo.mEntity) {
            return;
        }
        // Nothing starts when there is no activity or it is finishing.
        GifshowActivity activity = (GifshowActivity) getActivity();
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            ShootCallback callback = new ShootCallback(this);
            // 1: same frame, 2: follow shoot, 3: KTV chorus
            int type = event.type;
            // Any type other than 1, 2 or 3 returns without starting a flow; all three flows get
            // the entity, null, true, the event's extra info and the same callback.
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        return;
                    }
                    PluginManager.get(RecordKtvPlugin.class).startKtvChorus(activity, photo.mEntity,
                            null,
                            true,
                            event.extraInfo,
                            callback);
                    return;
                }
                PluginManager.get(FollowShootPlugin.class).startFollowShoot(activity, photo.mEntity,
                        null,
                        true,
                        event.extraInfo,
                        callback,
                        null);
                return;
            }
            PluginManager.get(SameFramePlugin.class).startSameFrame(activity, photo.mEntity,
                    null,
                    true,
                    event.extraInfo,
                    callback,
                    null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CoronaShootTriggerPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(CoronaShootTriggerPresenter.class, new CoronaShootTriggerPresenterInjector());
            return map;
        }
        map.put(CoronaShootTriggerPresenter.class, null);
        return map;
    }

    /**
     * Hears how a shoot started from a corona photo ended.
     */
    public static class ShootCallback implements ActivityCallback {
        private final CoronaShootTriggerPresenter presenter;

        public ShootCallback(CoronaShootTriggerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Logs the photo id and result code; the request code and data are not used.
            Log.i("CoronaShootTrigger", "shoot of " + presenter.photo.getPhotoId() + " ended: " + resultCode);
        }
    }

    /**
     * The take-same button: asks for a same-frame shoot of the presenter's photo.
     */
    public static class TakeSameClickListener implements View.OnClickListener {
        private final CoronaShootTriggerPresenter presenter;

        public TakeSameClickListener(CoronaShootTriggerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            // Type 1 routes to the same-frame flow in onTrigger.
            EventBus.getDefault().post(new PhotoTakeSameEvent(presenter.photo.mEntity, 1, 0));
        }
    }
}
