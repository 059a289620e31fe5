package profile.model;

/** A profile as a business tab's logs name it. */
public class ProfileModel {
    public static class ProfileInfo extends app.model.ProfileInfo.Detail {
    }
}
