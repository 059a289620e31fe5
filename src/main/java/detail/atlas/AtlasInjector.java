/*
 * An empty FieldInjector subclass that declares no members of its own.
 */
package detail.atlas;

import app.inject.FieldInjector;

public class AtlasInjector extends FieldInjector {
}
