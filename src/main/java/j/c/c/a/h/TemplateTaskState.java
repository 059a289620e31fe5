package j.c.c.a.h;

/**
 * How far a DalroLix template's making has come: the item (by position) that was made, out of how
 * many.
 */
public class TemplateTaskState {
    public int finishedCount;
    public int totalCount;
}
