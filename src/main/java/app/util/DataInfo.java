package app.util;

/**
 * What a page showed as one of its data's states, for the debug report.
 */
public class DataInfo {
    public String description;

    @Override
    public String toString() {
        return description;
    }
}
