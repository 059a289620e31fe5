package live.cover.presenter2;

import java.io.File;

/** What the live entry's start part offers the page's other presenters: the cover chosen. */
public interface KwaiConversation {
    File getCoverFile();
}
