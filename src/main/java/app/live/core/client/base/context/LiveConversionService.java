package app.live.core.client.base.context;

/**
 * Opens the anchor's conversions (goods, links) offered in the room.
 */
public interface LiveConversionService {
    void openConversion(String conversionId, int source, Object extra);
}
