/*
 * Declares a field injector that adds no members of its own.
 */
package kwai.profile.header;

import app.inject.FieldInjector;

public class ProfileFloatBtnPresenterInjector extends FieldInjector {
}
