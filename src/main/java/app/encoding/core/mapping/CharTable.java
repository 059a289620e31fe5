package app.encoding.core.mapping;

/**
 * A fixed table of characters, by position.
 */
public class CharTable {
    public final char[] table;

    public CharTable(char[] table) {
        this.table = table;
    }

    public char charAt(int index) {
        return table[index];
    }
}
