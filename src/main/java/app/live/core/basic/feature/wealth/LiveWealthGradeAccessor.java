/*
 * Declares an empty FieldAccessor subclass that adds no members.
 */
package app.live.core.basic.feature.wealth;

import app.inject.FieldAccessor;

class LiveWealthGradeAccessor extends FieldAccessor {
}
