package app.detail;

/** A list detail page's list, as its presenters count it. */
public interface RecyclerContext {
    int getItemCount();
}
