package app.post.render;

/**
 * Stand-in for the renderer's preparation (the effects SDK's native render library): there is no
 * renderer here, so there is nothing to prepare.
 */
public class RenderHelper {
    public static void prepare() {
    }
}
