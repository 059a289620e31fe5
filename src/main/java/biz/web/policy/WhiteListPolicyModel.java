package biz.web.policy;

import java.io.Serializable;
import java.util.HashSet;

/** The addresses a commercial web page may leave to (jump out to). */
public class WhiteListPolicyModel implements Serializable {
    public HashSet<String> mJumpOutWhiteUrlSet = new HashSet<>();
}
