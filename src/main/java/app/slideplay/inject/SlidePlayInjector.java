/*
 * Adds nothing to FieldInjector; SlidePlayInjectHost hands out new instances of it.
 */
package app.slideplay.inject;

import app.inject.FieldInjector;

public class SlidePlayInjector extends FieldInjector {
}
