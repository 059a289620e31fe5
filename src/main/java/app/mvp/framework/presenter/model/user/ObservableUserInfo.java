package app.mvp.framework.presenter.model.user;

import com.kwai.framework.model.user.User;

import mvp.core.sync.observable.ObservableProvider;

/**
 * A user whose changes can be observed.
 */
public interface ObservableUserInfo extends ObservableProvider<User> {
}
