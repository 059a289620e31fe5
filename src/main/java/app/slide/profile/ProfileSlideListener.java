package app.slide.profile;

/** A SlideProfileListener under the name some presenters give it. */
public abstract class ProfileSlideListener extends SlideProfileListener {
}
