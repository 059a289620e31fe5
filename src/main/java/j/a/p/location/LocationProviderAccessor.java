package j.a.p.location;

import app.inject.FieldAccessor;

/**
 * Offers the provider fields of LocationProvider.
 */
public class LocationProviderAccessor extends FieldAccessor {
}
