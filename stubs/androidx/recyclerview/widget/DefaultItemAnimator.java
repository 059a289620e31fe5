package androidx.recyclerview.widget;

/**
 * Stand-in for androidx's DefaultItemAnimator (an AAR these machines can't fetch): the item
 * animator with its durations; like the stand-in RecyclerView, it runs no animation.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
