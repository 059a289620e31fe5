package sdk.im.chat.data;

/**
 * A chat message: the target it belongs to.
 */
public class ImMessage {
    public String target;
    public int targetType;

    public String getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }
}
