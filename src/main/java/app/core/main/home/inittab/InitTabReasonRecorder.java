package app.core.main.home.inittab;

/**
 * Why the home page opened on its tab (the initial tab's reason), kept until the first tab switch
 * logs it.
 */
public class InitTabReasonRecorder {
    public int reason;
    public boolean recorded;
}
