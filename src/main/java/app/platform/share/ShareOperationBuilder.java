package app.platform.share;

import java.util.function.Supplier;

/** Takes what a share sends to a platform (null: any) of a kind (CARD, MINI_PROGRAM, PICTURE). */
public interface ShareOperationBuilder {
    ShareOperationBuilder addHandler(String platform, String type, Supplier<Object> factory);
}
