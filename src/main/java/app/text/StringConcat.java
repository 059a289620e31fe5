/*
 * Joins a text and an int into one string. For example, "page" and 3 give "page3".
 */
package app.text;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
