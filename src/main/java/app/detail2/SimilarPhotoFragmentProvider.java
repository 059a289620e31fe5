package app.detail2;

import app.inject.FieldAccessor;

/** Offers SimilarPhotoFragment's Provider members (its photo) to the page's presenters. */
public class SimilarPhotoFragmentProvider extends FieldAccessor {
}
