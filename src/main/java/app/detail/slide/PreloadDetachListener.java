package app.detail.slide;

import app.detail.attach.DetailAttachListener;

/** A slide page's preloader hears its page come and go through this. */
public interface PreloadDetachListener extends DetailAttachListener {
}
