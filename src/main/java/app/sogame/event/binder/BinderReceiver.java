package app.sogame.event.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the broadcasts for the games to the event binder.
 */
public class BinderReceiver extends BroadcastReceiver {
    public final SoGameEventBinder binder;

    public BinderReceiver(SoGameEventBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        binder.handleIntent(context, intent);
    }
}
