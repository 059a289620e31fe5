package app.sogame.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the messages for a mini-game page to its handler on the main thread, for as long as the
 * page lives.
 */
public class SoGamePresenter {
    public final MessageHandler handler;
    public final Handler mainHandler;

    public SoGamePresenter(MessageHandler handler) {
        this.handler = handler;
        this.mainHandler = new Handler(Looper.getMainLooper(), message -> {
            this.handler.handleMessage(message);
            return true;
        });
    }

    public void send(Message message) {
        mainHandler.sendMessage(message);
    }

    /** No message reaches the page any more. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
