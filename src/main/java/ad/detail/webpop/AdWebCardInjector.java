/*
 * An empty FieldInjector subclass; all behavior comes from FieldInjector.
 */
package ad.detail.webpop;

import app.inject.FieldInjector;

class AdWebCardInjector extends FieldInjector {
}
