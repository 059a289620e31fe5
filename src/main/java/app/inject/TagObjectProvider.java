package app.inject;

/**
 * The same provider of tagged objects as InjectorProvider, under the name some pages use.
 */
public interface TagObjectProvider extends InjectorProvider {
}
