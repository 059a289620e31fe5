package app.core.gifshow.draft.helper.loader;

/** The device an edit is encoded on, as the encoder picks its settings by: chip, memory, storage, cores. */
public class EncodeDeviceConfig {
    public String model;
    public String vendor;
    public long memory;
    public long memorySize;
    public long storage;
    public int coreCount;
}
