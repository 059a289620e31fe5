package com.yxcorp.gifshow.promotion.fanstop;

import mvps.presenter.PresenterManager;

/**
 * The fans-top promotion entry of the home page.
 */
public class FansTopPresenter extends PresenterManager {
}
