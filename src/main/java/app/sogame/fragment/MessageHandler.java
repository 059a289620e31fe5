/*
 * Declares a single callback that receives Android Message objects.
 */
package app.sogame.fragment;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message message);
}
