package com.kwai.kscnnrenderlib;

/**
 * Stand-in for the face model engine (a native SDK, not served here). It loads no model, so it
 * finds no face in any image; it keeps what it was asked to run.
 */
public class KSRenderObj {
    public final YCNNModelInfo.YCNNModelConfig config;
    public String modelPath;
    public YCNNModelInfo.KSLandmarksParam landmarksParam;
    public YCNNModelInfo.YCNNModelIn lastInput;
    public boolean released;

    private KSRenderObj(YCNNModelInfo.YCNNModelConfig config) {
        this.config = config;
    }

    public static KSRenderObj createRender(YCNNModelInfo.YCNNModelConfig config) {
        return new KSRenderObj(config);
    }

    public void YCNNGetConfig2Model(String modelPath) {
        this.modelPath = modelPath;
    }

    public void createCPUModel() {
    }

    public void setLandmarksParam(YCNNModelInfo.KSLandmarksParam param) {
        this.landmarksParam = param;
    }

    public void runModelBuffer(YCNNModelInfo.YCNNModelIn input) {
        this.lastInput = input;
    }

    public void getLandmarks(YCNNModelInfo.KSFaceDetectOut out) {
        out.faces.clear();
    }

    public void release() {
        released = true;
    }
}
