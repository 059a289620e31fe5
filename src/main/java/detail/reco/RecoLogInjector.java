/*
 * Extends FieldInjector without adding or overriding any member.
 */
package detail.reco;

import app.inject.FieldInjector;

public class RecoLogInjector extends FieldInjector {
}
