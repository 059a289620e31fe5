package app.magic.listener;

import j.a.a.listeners.ResultCallback;

/** Told of the magic face picked in a magic face panel. */
public interface OnMagicFaceSelectListener<T> extends ResultCallback<T> {
}
