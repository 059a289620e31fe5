package com.kwai.video.westeros.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the effects SDK's face replacement resources message (the SDK is not served
 * here): the model paths and the resource to apply.
 */
public final class MmuResourceConfig {
    public final String ycnnModelPath;
    public final List<String> mmuModelPaths;
    public final String resourcePath;

    private MmuResourceConfig(Builder builder) {
        ycnnModelPath = builder.ycnnModelPath;
        mmuModelPaths = Collections.unmodifiableList(new ArrayList<>(builder.mmuModelPaths));
        resourcePath = builder.resourcePath;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String ycnnModelPath;
        private final List<String> mmuModelPaths = new ArrayList<>();
        private String resourcePath;

        public Builder setYcnnModelPath(String path) {
            ycnnModelPath = path;
            return this;
        }

        public Builder addMmuModelPath(String path) {
            mmuModelPaths.add(path);
            return this;
        }

        public Builder setResourcePath(String path) {
            resourcePath = path;
            return this;
        }

        public MmuResourceConfig build() {
            return new MmuResourceConfig(this);
        }
    }
}
