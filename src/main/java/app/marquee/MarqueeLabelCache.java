package app.marquee;

/** A label a slide page's top marquee showed, kept to be shown again. */
public class MarqueeLabelCache {
    public String text;
}
