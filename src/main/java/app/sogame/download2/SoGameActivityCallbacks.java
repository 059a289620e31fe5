package app.sogame.download2;

import android.app.Activity;

import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.SoGameCocosActivity;

import app.lifecycle.LifecycleCallbacks;
import app.playstation.delegate.PlayStationManager;

/**
 * Ends the play-station game's session when its page goes away.
 */
public class SoGameActivityCallbacks extends LifecycleCallbacks {
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Both checks must hold, so destroying any other activity, or this page while no game is
        // active, changes nothing.
        if (activity instanceof SoGameCocosActivity && PlayStationManager.instance.gameActive) {
            PlayStationManager.instance.setGameRunning(false);
        }
    }
}
