/*
 * No members of its own; it relies wholly on the FieldInjector it extends.
 */
package app.live.audience.share;

import app.inject.FieldInjector;

class ShareGuidePresenterInjector extends FieldInjector {
}
