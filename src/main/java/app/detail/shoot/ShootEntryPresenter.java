/*
 * Drives a shoot-entry section of a photo detail view. On bind it wires a click listener onto the
 * entry layout and draws its title in fake bold; between onCreate and onDestroy it is registered
 * on the event bus. When a take-same event names this presenter's photo entity and the host
 * activity is still alive, it starts one of three capture flows through plugins fetched from
 * PluginManager. Each flow gets the event's request code and a result listener tied to this
 * presenter. The two InjectorProvider methods let the injection framework obtain this class's
 * injector under the tag "injector".
 */
package app.detail.shoot;

import com.smile.gifmaker.R;

import android.widget.TextView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPlugin;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import app.post.EventBusHelper;
import app.page.AdapterPositionGetter;
import app.page.tab.RecyclerFragment;
import app.availability.PluginManager;
import app.record.shoot.event.PhotoTakeSameEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class ShootEntryPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject("ADAPTER_POSITION_GETTER")
    public AdapterPositionGetter positionGetter;
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    @Inject("FORWARD_DIALOG_SHOWING")
    public boolean[] forwardDialogShowing;
    public TextView titleView;

    @Override // mvps.inject.InjectorProvider
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(ShootEntryPresenter.class, new ShootEntryPresenterInjector());
        } else {
            hashMap.put(ShootEntryPresenter.class, null);
        }
        return hashMap;
    }

    @Override // mvps.inject.InjectorProvider
    public Object getObjectByTag(String str) {
        // Same tag rule as the map form: a new injector for "injector", null for anything else.
        if (str.equals("injector")) {
            return new ShootEntryPresenterInjector();
        }
        return null;
    }

    @Override // mvps.presenter.PresenterManager
    public void onBind() {
        getRootView().findViewById(R.id.shoot_entry_layout).setOnClickListener(new ClickListener(this));
        // The title view is kept in a field as well as bolded, so it stays reachable after
        // binding.
        TextView textView = (TextView) getRootView().findViewById(R.id.handshake_photo_shoot_entry_title);
        this.titleView = textView;
        textView.getPaint().setFakeBoldText(true);
    }

    @Override // mvps.presenter.PresenterManager
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override // mvps.presenter.PresenterManager
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoTakeSameEvent photoTakeSameEvent) {
        // This is a reference comparison, not equals. Only an event carrying this very entity
        // object triggers a launch, so events aimed at other rows are ignored.
        if (photoTakeSameEvent.feed == this.photo.mEntity) {
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            if (gifshowActivity != null && !gifshowActivity.isFinishing()) {
                ShootResultListener shootResultListener = new ShootResultListener(this);
                int shootType = photoTakeSameEvent.shootType;
                // Type 1 opens SameFramePlugin, 2 opens FollowShootPlugin and 3 opens
                // RecordKtvPlugin's chorus flow; any other value launches nothing.
                if (shootType == 1) {
                    PluginManager.get(SameFramePlugin.class).startSameFrame(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.requestCode, shootResultListener, null);
                } else if (shootType == 2) {
                    PluginManager.get(FollowShootPlugin.class).startFollowShoot(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.requestCode, shootResultListener, null);
                } else if (shootType == 3) {
                    PluginManager.get(RecordKtvPlugin.class).startKtvChorus(gifshowActivity, this.photo.mEntity, null, true, photoTakeSameEvent.requestCode, shootResultListener);
                }
            }
        }
    }
}
