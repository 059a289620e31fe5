package adsdk;

/** Stand-in for the ad SDK's user: the signed-in user's id, unset for nobody. */
public class AdUserInfo {
    public String userId;
}
