package app.mvps.inject;

import app.inject.InjectorProvider;

/**
 * The provider of tagged objects (injector, provider) under the name some presenters use.
 */
public interface ObjectByTagProvider extends InjectorProvider {
}
