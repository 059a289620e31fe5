package live.audience.gift;

import java.util.HashMap;
import java.util.Map;

/**
 * The magic faces that gifts play, by the gift's effect key (or its id when it has none).
 */
public final class MagicFaceGiftHelper {
    public static final long INVALID_ID = 0L;
    private static final Map<String, Long> MAGIC_FACES = new HashMap<>();

    private MagicFaceGiftHelper() {
    }

    public static synchronized void putMagicFace(String key, long magicFaceId) {
        MAGIC_FACES.put(key, magicFaceId);
    }

    public static synchronized long findMagicFaceId(String effectKey, int giftId) {
        Long id = effectKey != null ? MAGIC_FACES.get(effectKey) : null;
        if (id == null) {
            id = MAGIC_FACES.get(String.valueOf(giftId));
        }
        return id != null ? id : INVALID_ID;
    }

    public static boolean isValidMagicFaceId(long magicFaceId) {
        return magicFaceId > INVALID_ID;
    }
}
