package app.tellefen.download2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yxcorp.gifshow.gamecenter.tellefen.playstation.cocos.TelleFenCocosActivity;

import app.playstation.delegate.PlayStationManager;

/**
 * Ends the play-station game's session when its page goes away.
 */
public class TelleFenActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof TelleFenCocosActivity && PlayStationManager.instance.gameActive) {
            PlayStationManager.instance.setGameRunning(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
