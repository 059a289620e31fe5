package app.core.gifshow.privacy;

/** Who may see a posted work. */
public enum PrivacyType {
    PUBLIC, FRIENDS, PRIVATE
}
