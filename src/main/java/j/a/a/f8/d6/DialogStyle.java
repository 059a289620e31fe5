package j.a.a.f8.d6;

/**
 * The looks of the app's guides.
 */
public enum DialogStyle {
    DEFAULT,
    REWARD_BUBBLE,
    LOTTIE_GUIDE
}
