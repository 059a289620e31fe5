/*
 * Adds nothing to FieldInjector and only gives the base injector this type.
 */
package app.ad.course.live.follow;

import app.inject.FieldInjector;

public class LiveCourseFollowPresenterInjector extends FieldInjector {
}
