package j.a.r.builder;

/**
 * Makes the instances a {@link ConfigBuilder}'s config needs.
 */
public interface InstanceFactory {
}
