package j.a.a.blocks;

/**
 * A part of a page that a BlockProvider hands out.
 */
public interface Block {
}
