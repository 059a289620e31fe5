package app.pendant.banner;

/** What the app keeps of a sign-in activity: whether its banner was folded away (adsorbed). */
public class SignInCommonParams {
    public boolean mIsAdsorbedStatus;
}
