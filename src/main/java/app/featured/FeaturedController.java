package app.featured;

/** What a slide page asks of the slide it is paged in: whether it slides, and whether its slide shows. */
public interface FeaturedController {
    void setSlideEnabled(boolean enabled);

    void setSlideVisible(boolean visible);
}
