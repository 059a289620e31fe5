package app.core.gifshow.login.platform;

/** A third-party account the user signs in or shares with. */
public interface LoginPlatform {
    String getName();
}
