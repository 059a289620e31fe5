package app.business.creation.template.response;

import java.io.Serializable;

/**
 * The server's answer on a render: status 1 finished, 2 still running, anything else failed.
 */
public class PrepareResult implements Serializable {
    public int mStatus;
    public String errorMessage;

    @Override
    public String toString() {
        return "PrepareResult{status=" + mStatus + ", error=" + errorMessage + "}";
    }
}
