/*
 * Logs a selected photo only when the bound activity is the one that started the activity now in
 * front. bind keeps the activity and registers this listener on the event bus. unbind removes it,
 * so photo events reach the listener only between those two calls. The check compares the class
 * name of the bound activity with the calling-activity class name of the current activity.
 */
package app.activity.context;

import android.app.Activity;
import android.content.ComponentName;

import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.entity.QPhoto;

import app.activity.event.PhotoSelectedEvent;
import app.activity.listener.ActivityListener;
import app.base.result.callback.ActivityCallback;
import app.network.ResponseMapper;
import app.photo.PhotoLogger;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 仅当当前Activity由绑定的Activity调起时处理照片事件
 */
public class CallingActivityListener implements ActivityListener {

    public ActivityCallback callback;
    /**
     * Held weakly so the listener does not keep a finished activity alive; once the activity is
     * collected, every event is ignored.
     */
    public WeakReference<Activity> activityRef;

    public CallingActivityListener(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void unbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void bind(Activity activity) {
        activityRef = new WeakReference<>(activity);
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoSelectedEvent event) {
        boolean isCalling = false;
        if (activityRef != null) {
            final Activity activity = activityRef.get();
            if (activity != null) {
                // getCallingActivity is non-null only when the current activity was started for a
                // result, so an activity started any other way never matches.
                ComponentName componentName = ActivityContext.instance.getCurrentActivity().getCallingActivity();
                if (componentName != null) {
                    // Only class names are compared, so any instance of the bound activity's class
                    // counts as the caller.
                    isCalling = activity.getClass().getName().equals(componentName.getClassName());
                }
            }
        }
        if (isCalling && callback != null) {
            QPhoto photo = event.photo;
            PhotoLogger photoLogger = SingletonRegistry.get(PhotoLogger.class);
            // The log request starts only when subscribe is called, and its mapped result is not
            // read here.
            photoLogger.logPhoto(photo.getPhotoId())
                       .map(new ResponseMapper<>())
                       .subscribe();
        }
    }
}
