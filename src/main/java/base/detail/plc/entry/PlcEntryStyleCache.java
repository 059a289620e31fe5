package base.detail.plc.entry;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The PLC entry styles fetched in this session, by photo id. */
public class PlcEntryStyleCache {
    private static final PlcEntryStyleCache INSTANCE = new PlcEntryStyleCache();

    public final Map<String, PlcEntryStyleInfo> styleInfoMap = new ConcurrentHashMap<>();
    /** The same map, under the name some pages use. */
    public final Map<String, PlcEntryStyleInfo> styleMap = styleInfoMap;

    public static PlcEntryStyleCache getInstance() {
        return INSTANCE;
    }
}
