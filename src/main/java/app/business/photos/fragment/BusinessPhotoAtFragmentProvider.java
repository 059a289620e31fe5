/*
 * A FieldAccessor subtype with no members of its own.
 */
package app.business.photos.fragment;

import app.inject.FieldAccessor;

public class BusinessPhotoAtFragmentProvider extends FieldAccessor {
}
