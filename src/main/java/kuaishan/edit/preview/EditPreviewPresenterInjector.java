package kuaishan.edit.preview;

import app.inject.FieldInjector;

/**
 * Fills EditPreviewPresenter's Inject fields from the template edit page's objects.
 */
public class EditPreviewPresenterInjector extends FieldInjector {
}
