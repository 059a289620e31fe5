package kwai.ad.plc.model.event;

import feature.plc.PlcEntryResponse;

/** A photo's PLC entry style as a slide page's request or refresh brings it (the same answer). */
public class PlcInfoEvent extends PlcEntryResponse {
}
