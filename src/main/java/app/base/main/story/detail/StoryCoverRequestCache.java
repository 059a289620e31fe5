package app.base.main.story.detail;

import app.story.detail.CoverRequestCache;

/** The cover requests of one user's story page. */
public class StoryCoverRequestCache extends CoverRequestCache {
}
