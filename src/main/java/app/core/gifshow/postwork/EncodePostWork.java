package app.core.gifshow.postwork;

import app.core.gifshow.encode.EncodeInfo;
import app.core.gifshow.encode.EncodeRequest;

/** A post work that encodes a draft by its request. */
public class EncodePostWork {
    public final EncodeRequest request;
    private EncodeInfo encodeInfo;

    public EncodePostWork(EncodeRequest request) {
        this.request = request;
    }

    public EncodeInfo getEncodeInfo() {
        return encodeInfo;
    }

    void setEncodeInfo(EncodeInfo encodeInfo) {
        this.encodeInfo = encodeInfo;
    }
}
