/*
 * A field injector that adds no members to FieldInjector; SlidePlayHintPresenter returns it for
 * the injector tag.
 */
package photo.detail.play;

import app.inject.FieldInjector;

public class SlidePlayHintInjector extends FieldInjector {
}
