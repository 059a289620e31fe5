package com.kuaishou.edit.draft;

/** A sticker laid on a draft's picture: what made it, where it ended up, and the kind of sticker it is. */
public class Sticker extends DraftMessage {
    public enum ParameterCase {
        PARAMETER_NOT_SET, VOTE_STICKER_PARAM, TEXT_STICKER_PARAM
    }

    private final FeatureId mFeatureId;
    private final StickerResult mResult;
    private final ParameterCase mParameterCase;

    public Sticker(FeatureId featureId, StickerResult result, ParameterCase parameterCase) {
        mFeatureId = featureId;
        mResult = result;
        mParameterCase = parameterCase;
    }

    public FeatureId getFeatureId() {
        return mFeatureId;
    }

    public StickerResult getResult() {
        return mResult;
    }

    public ParameterCase getParameterCase() {
        return mParameterCase;
    }
}
