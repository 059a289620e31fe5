package app.live.core.show.module.comments.render;

/** How the chat's lines are shown: their style, and whether taps on them are handed on. */
public class MessageDispatchConfig {
    public DefaultStyleProvider styleProvider = new DefaultStyleProvider();
    public boolean enabled;
}
