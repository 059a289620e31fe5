package j.a.r.builder;

/**
 * What a {@link ConfigBuilder} adapts its config to.
 */
public interface ConfigAdapter {
}
