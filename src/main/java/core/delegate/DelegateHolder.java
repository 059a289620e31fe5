package core.delegate;

/**
 * The delegates another module may set for the camera: one for extra prettify resources (none set).
 */
public final class DelegateHolder {
    public static Object resourceDelegate;

    private DelegateHolder() {
    }

    public static Object getResourceDelegate() {
        return resourceDelegate;
    }
}
