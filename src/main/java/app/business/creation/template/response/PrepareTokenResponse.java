/*
 * A serializable holder of one token string; toString includes the token as is.
 */
package app.business.creation.template.response;

import java.io.Serializable;

public class PrepareTokenResponse implements Serializable {
    public String mToken;

    @Override
    public String toString() {
        return "PrepareTokenResponse{token=" + mToken + "}";
    }
}
