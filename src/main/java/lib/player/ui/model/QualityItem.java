package lib.player.ui.model;

/**
 * One quality a player offers: its type (1 normal, 2 high), the label shown for it (also its
 * logged name) and what the player needs to play it, when anything.
 */
public class QualityItem {
    public final int qualityType;
    public final String label;
    public final String qualityName;
    public final Object representation;

    public QualityItem(int qualityType, String label, Object representation) {
        this.qualityType = qualityType;
        this.label = label;
        this.qualityName = label;
        this.representation = representation;
    }

    @Override
    public String toString() {
        return qualityType + ":" + label;
    }
}
