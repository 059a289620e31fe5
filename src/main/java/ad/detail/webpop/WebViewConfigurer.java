package ad.detail.webpop;

import mvps.presenter.PresenterManager;

/** The web card presenter's first child: the card's web view is configured by the card's fragment. */
public class WebViewConfigurer extends PresenterManager {
}
