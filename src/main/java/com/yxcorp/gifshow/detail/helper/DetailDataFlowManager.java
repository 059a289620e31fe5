package com.yxcorp.gifshow.detail.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Decides whether the current detail page may play over mobile data. Off Wi-Fi, playing waits
 * until the user allows mobile data (the "allow_mobile_data_play" preference, on unless the user
 * turned it off, or a "continue" on the page). Each trigger tells the listeners STATE_CHECKING,
 * then STATE_ALLOWED or STATE_BLOCKED, tagged with what triggered it.
 */
public class DetailDataFlowManager {
    public static final int STATE_CHECKING = 2;
    public static final int STATE_ALLOWED = 3;
    public static final int STATE_BLOCKED = 4;
    public static final String KEY_ALLOW_MOBILE_DATA = "allow_mobile_data_play";

    /** The user agreed to play over mobile data in this run of the app. */
    public static boolean sMobileDataAllowed;

    public interface StateListener {
        void onStateChanged(DataFlowStateEvent event);
    }

    public static class DataFlowStateEvent {
        public final int state;
        public final int mTriggerBy;
        public final QPhoto mPhoto;

        public DataFlowStateEvent(int state, int triggerBy, QPhoto photo) {
            this.state = state;
            this.mTriggerBy = triggerBy;
            this.mPhoto = photo;
        }
    }

    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final PhotoDetailParam detailParam;
    private Context context;

    public DetailDataFlowManager(PhotoDetailParam detailParam, Activity activity) {
        this.detailParam = detailParam;
        this.context = activity != null ? activity.getApplicationContext() : null;
    }

    public boolean isDataFlowRestricted() {
        if (context == null || sMobileDataAllowed) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean wifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        return !wifi && !context.getSharedPreferences("DefaultPreferenceHelper", Context.MODE_PRIVATE)
                .getBoolean(KEY_ALLOW_MOBILE_DATA, true);
    }

    public void trigger(int triggerBy) {
        QPhoto photo = detailParam != null ? detailParam.mPhoto : null;
        notifyState(new DataFlowStateEvent(STATE_CHECKING, triggerBy, photo));
        notifyState(new DataFlowStateEvent(isDataFlowRestricted() ? STATE_BLOCKED : STATE_ALLOWED, triggerBy, photo));
    }

    private void notifyState(DataFlowStateEvent event) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(event);
        }
    }

    public void release() {
        stateListeners.clear();
        context = null;
    }

    public void shutdown() {
        release();
    }
}
