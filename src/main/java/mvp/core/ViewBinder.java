package mvp.core;

import mvps.Injector;

/**
 * The same view binding as Injector, under the name some presenters use.
 */
public interface ViewBinder extends Injector {
}
