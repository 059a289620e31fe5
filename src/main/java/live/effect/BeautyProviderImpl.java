/*
 * Answers with the presenter's beautyModel field as it stands at call time, so later changes to
 * that field show through.
 */
package live.effect;

import app.beauty.BeautifyConfig;

class BeautyProviderImpl implements BeautyProvider {
    final BeautyPresenter presenter;

    BeautyProviderImpl(BeautyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BeautifyConfig getBeautifyConfig() {
        return presenter.beautyModel;
    }
}
