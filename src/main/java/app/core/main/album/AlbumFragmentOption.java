/*
 * An immutable flag made through its Builder, whose setter returns the builder for chaining. The
 * constructor is package-private, so code outside the package gets instances only from build().
 */
package app.core.main.album;

/** Whether the album shows as a fragment. */
public class AlbumFragmentOption {
    public final boolean enabled;

    AlbumFragmentOption(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        public boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AlbumFragmentOption build() {
            return new AlbumFragmentOption(enabled);
        }
    }
}
