package mvp.inject;

import app.inject.InjectorProvider;

/**
 * A presenter that hands out its objects by tag: the injector provider under the name some
 * presenters use.
 */
public interface TaggedObjectProvider extends InjectorProvider {
}
