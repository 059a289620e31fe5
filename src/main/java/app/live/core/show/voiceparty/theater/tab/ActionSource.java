package app.live.core.show.voiceparty.theater.tab;

/**
 * Where in the theater panel a click came from, as its log names it.
 */
public class ActionSource {
    public String area;
    public String extraName;
    public String extraParam;
}
