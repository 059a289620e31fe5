package app.tellefen.download2;

import android.app.Activity;

import com.yxcorp.gifshow.gamecenter.tellefen.playstation.cocos.TelleFenCocosActivity;

import app.lifecycle.LifecycleCallbacks;
import app.playstation.delegate.PlayStationManager;

/**
 * Ends the play-station game's session when its page goes away.
 */
public class TelleFenActivityCallbacks extends LifecycleCallbacks {
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof TelleFenCocosActivity && PlayStationManager.instance.gameActive) {
            PlayStationManager.instance.setGameRunning(false);
        }
    }
}
