package app.core.main.share.message;

import app.share.ShareTarget;

/** A share sent to a conversation of the app's messages. */
public class MessageShareTarget implements ShareTarget {
    @Override
    public String getChannel() {
        return "message";
    }
}
