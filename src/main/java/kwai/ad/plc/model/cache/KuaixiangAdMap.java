package kwai.ad.plc.model.cache;

import java.util.HashMap;

/** Whether each photo of a slide page has an ad in its PLC entry, by photo id. */
public class KuaixiangAdMap<K, V> extends HashMap<K, V> {
}
