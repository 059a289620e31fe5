package app.share.builder.option;

import java.util.ArrayList;
import java.util.List;

/** The options a share panel offers. */
public class ShareOptionModel {
    /** The channels and operations to show, in order, and those to hide. */
    public static class ShareOptions {
        public final List<String> channels = new ArrayList<>();
        public final List<String> operations = new ArrayList<>();
        public final List<String> hiddenChannels = new ArrayList<>();
    }
}
