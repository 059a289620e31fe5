package app.user.alias;

import app.platform.alias.core.service.AliasService;

/**
 * The aliases of users, as the user pages ask for them.
 */
public class UserAliasService extends AliasService {
}
