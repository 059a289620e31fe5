package core.controller;

/** A part of a page that starts with it and is released with it. */
public abstract class BaseController {
    public void start() {
    }

    public void release() {
    }
}
