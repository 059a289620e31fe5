package app.live.core.basic;

/**
 * The live room's basic context, under the name some presenters inject it by.
 */
public class LiveBasicContext extends live.core.LiveBasicContext {
}
