package app.camera.filter.magic;

/**
 * The filter a magic face applied: its id, the intensity the filter had, and the one the magic
 * face set.
 */
public class MagicFilterRecord {
    public final int filterId;
    public final int magicFilterId;
    public final float filterIntensity;
    public final float magicIntensity;

    public MagicFilterRecord(int filterId, float filterIntensity, float magicIntensity) {
        this.filterId = filterId;
        this.magicFilterId = filterId;
        this.filterIntensity = filterIntensity;
        this.magicIntensity = magicIntensity;
    }
}
