package butterknife;

/** Stand-in for ButterKnife's Unbinder: releases what a binding holds. */
public interface Unbinder {
    Unbinder EMPTY = () -> { };

    void unbind();
}
