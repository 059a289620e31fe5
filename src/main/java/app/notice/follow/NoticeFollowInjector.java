package app.notice.follow;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of NoticeFollowFragment.
 */
public class NoticeFollowInjector extends FieldInjector {
}
