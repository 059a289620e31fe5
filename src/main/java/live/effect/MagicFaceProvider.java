package live.effect;

/** The push's magic face, as the magic face presenter offers it to the page's others. */
public interface MagicFaceProvider {
}
