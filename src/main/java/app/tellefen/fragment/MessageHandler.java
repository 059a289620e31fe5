package app.tellefen.fragment;

import android.os.Message;

/**
 * Receives android.os.Message objects. BaseTelleFenFragment supplies an empty default.
 */
public interface MessageHandler {
    void handleMessage(Message message);
}
