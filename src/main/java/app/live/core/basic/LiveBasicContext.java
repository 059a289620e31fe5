package app.live.core.basic;

import live.core.ItemCache;

/**
 * The live room's basic context, under the name some presenters inject it by.
 */
public class LiveBasicContext extends ItemCache {
}
