/*
 * Implements MagicFaceProvider, which declares no methods, and only holds the given presenter.
 */
package live.effect;

class MagicFaceListener implements MagicFaceProvider {
    final MagicFacePresenter presenter;

    MagicFaceListener(MagicFacePresenter presenter) {
        this.presenter = presenter;
    }
}
