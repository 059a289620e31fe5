package app.checkin;

import app.inject.FieldInjector;

/** Fills the injected fields of CheckInBannerPresenter. */
public class BannerInjector extends FieldInjector {
}
