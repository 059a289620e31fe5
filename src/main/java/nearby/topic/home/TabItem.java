/*
 * Holds a tab's name string and its Kind, both annotated as non-null.
 */
package nearby.topic.home;

import javax.annotation.Nonnull;

public class TabItem {

    @Nonnull
    public String name;
    @Nonnull
    public Kind type;

    public TabItem(@Nonnull String name, Kind type) {
        this.name = name;
        this.type = type;
    }

}
