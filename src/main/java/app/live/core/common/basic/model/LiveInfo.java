package app.live.core.common.basic.model;

/** The anchor's live info: the data analysis entry. */
public class LiveInfo {
    public DataAnalysisInfo mDataAnalysisInfo;

    public static class DataAnalysisInfo {
        public boolean mIsEnableShowDataAnalysis;
    }
}
