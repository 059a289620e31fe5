package app.framework.sign.model;

/**
 * The signature a played video's address carries (its "kwai-sign" parameter).
 */
public class SignatureInfo {
    public final String kwaiSign;

    public SignatureInfo(String kwaiSign) {
        this.kwaiSign = kwaiSign;
    }

    public String getKwaiSign() {
        return kwaiSign;
    }
}
