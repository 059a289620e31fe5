package com.yxcorp.gifshow.homepage.photoreduce;

/**
 * How the reduce panel shows: whether it offers the author's other works too, and whether it
 * removes the photo from its list at once.
 */
public class ReduceMode {
    public final boolean withAuthor;
    public final boolean removeAtOnce;

    public ReduceMode(boolean withAuthor, boolean removeAtOnce) {
        this.withAuthor = withAuthor;
        this.removeAtOnce = removeAtOnce;
    }
}
