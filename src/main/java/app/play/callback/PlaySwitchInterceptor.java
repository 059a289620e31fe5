package app.play.callback;

/** Says whether cards may play on a network type other than Wi-Fi (0 none, 2 mobile). */
public interface PlaySwitchInterceptor {
    boolean canPlay(int networkType);
}
