package app.mvps.core.view;

import app.inject.InjectorProvider;

/**
 * The same provider of tagged objects as InjectorProvider, under the name some presenters use.
 */
public interface ViewBindingProvider extends InjectorProvider {
}
