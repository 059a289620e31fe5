/*
 * Field injector for the live user profile.
 */
package app.live.profile;

import app.inject.FieldInjector;

class LiveUserProfileInjector extends FieldInjector {
}
