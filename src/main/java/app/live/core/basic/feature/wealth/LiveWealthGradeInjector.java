/*
 * Declares an empty FieldInjector subclass that adds no members.
 */
package app.live.core.basic.feature.wealth;

import app.inject.FieldInjector;

class LiveWealthGradeInjector extends FieldInjector {
}
