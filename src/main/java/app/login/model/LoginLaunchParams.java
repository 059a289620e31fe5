package app.login.model;

import app.core.main.login.params.LoginParams;

/** A login's params under the name the home top bar uses. */
public class LoginLaunchParams extends LoginParams {
}
