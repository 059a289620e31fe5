package app.notice.follow;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NoticeFollowPresenter.
 */
public class NoticeFollowInjector extends FieldInjector {
}
