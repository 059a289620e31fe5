package com.yxcorp.gifshow.corona.ui.feeds;

import java.io.Serializable;

/**
 * How a corona feed page looks: light or dark, and whether its works open with their serials.
 */
public class CoronaFeedsConfig implements Serializable {
    public final boolean lightMode;
    public final boolean enableSerials;

    public CoronaFeedsConfig(Builder builder) {
        this.lightMode = builder.lightMode;
        this.enableSerials = builder.enableSerials;
    }

    public static class Builder {
        public boolean lightMode;
        public boolean enableSerials = true;
    }
}
