package app.params;

/**
 * The user and device values an ad request carries.
 */
public interface UserInfoHolder {
    String getUserId();

    String getOriginChannel();

    String getDeviceIdTag();

    String getApp();

    String getLatitude();

    String getLongitude();
}
