package logging.proto;

/**
 * A log record of a user acted on: its id, its place in the list (from 1) and the page it came from.
 */
public class UserLogPackage {
    public String userId;
    public int position;
    public int sourceType;

    @Override
    public String toString() {
        return "UserLogPackage{userId=" + userId + ", position=" + position + ", sourceType=" + sourceType + "}";
    }
}
