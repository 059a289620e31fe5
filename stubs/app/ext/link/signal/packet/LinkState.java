package app.ext.link.signal.packet;

/**
 * Stand-in for the IM SDK's link state: 26 once the link is up and signed in, 0 while it is down.
 */
public class LinkState {
    public final int code;

    public LinkState(int code) {
        this.code = code;
    }
}
