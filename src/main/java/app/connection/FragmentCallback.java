package app.connection;

import app.base.net.connection.ConnectionClient$StateListener;

/**
 * A page's listener of the live room's long connection.
 */
public interface FragmentCallback extends ConnectionClient$StateListener {
}
