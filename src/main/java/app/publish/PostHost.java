package app.publish;

/** A page a post is made on, as the post's presenters see it. */
public interface PostHost {
}
