package app.follow.pymk;

import app.inject.FieldInjector;

/** Fills the injected fields of FollowButtonPresenter. */
public class FollowButtonPresenter_ViewBinding extends FieldInjector {
}
