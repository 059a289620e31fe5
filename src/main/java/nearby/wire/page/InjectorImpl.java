package nearby.wire.page;

import app.inject.FieldInjector;

/** Fills the injected fields of NearbyWirePresenter. */
public class InjectorImpl extends FieldInjector {
}
