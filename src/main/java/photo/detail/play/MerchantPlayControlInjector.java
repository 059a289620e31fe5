/*
 * A field injector that adds no members to FieldInjector.
 */
package photo.detail.play;

import app.inject.FieldInjector;

public class MerchantPlayControlInjector extends FieldInjector {
}
