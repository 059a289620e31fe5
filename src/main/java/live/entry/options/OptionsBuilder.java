package live.entry.options;

import app.live.core.common.basic.model.LiveInfo;

/** Builds the live entry's "more" options from their state. */
class OptionsBuilder {
    /** The options' values as the panel last saw them. */
    static class OptionsState {
        boolean flameOn;
        boolean adminEntranceEnabled;
        LiveInfo.DataAnalysisInfo analysisInfo;
        boolean mirrorEnabled = true;
        boolean giftEffectEnabled = true;
    }

    final OptionsState state;

    OptionsBuilder(OptionsState state) {
        this.state = state;
    }
}
