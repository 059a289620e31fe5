package j.a.p.location;

/**
 * What a map marker stands for.
 */
public enum MarkerType {
    POI, HOTSPOT, USER
}
