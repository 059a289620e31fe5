/*
 * Fetches a session token by dispatching code 10416 with an empty string array, the request key
 * and the context from MatrixCore's environment. A non-empty token is stored as the request output
 * bytes and true is returned. A null or empty token returns false, and any exception, including
 * one from a null router holder, becomes KSException(-1).
 */
package com.kuaishou.android.security.crypto;

import com.kuaishou.android.security.kfree.Router;
import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.kfree.component.api.ISessionTokenProvider;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.matrix.MatrixCore;

public class SessionTokenProvider implements ISessionTokenProvider {

	public RouterHolder router;

	public SessionTokenProvider(RouterHolder router) {
		this.router = router;
		this.setRouter(router, new Object[0]);
	}

	@Override
	public int setRouter(RouterHolder router, Object... args) {
		this.router = router;
		return 0;
	}

	@Override
	public boolean fetchSessionToken(RequestContext request) throws KSException {
		try {
			Router router = this.router.getRouter();
			String token = (String) router.dispatch(
					10416, 
					new String[0], 
					request.getKey(), 
					null, 
					null, 
					MatrixCore.getInstance().getEnvironment().context(), 
					null, 
					null
					);
			if (token != null && token.length() > 0) {
				request.setOutput(token.getBytes());
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new KSException(-1);
		}
	}

}
