package j.a.r.builder;

/**
 * The config a {@link ConfigBuilder} builds.
 */
public interface BuiltConfig {
}
