package app.pendant.banner;

/** A banner over the home feeds: on while allowed, folded away (adsorbed) once acted on. */
public abstract class BannerManager {
    public boolean enabled = true;
    public boolean adsorbed;
}
