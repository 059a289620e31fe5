package com.yxcorp.gifshow.homepage.presenter;

import mvps.presenter.PresenterManager;

/**
 * The classic home's floating camera entry.
 */
public class CameraFloatPresenter extends PresenterManager {
}
