package live.function;

/** The entries of the anchor's function panel. */
public enum FunctionItemId {
    FUNCTION_ITEM_ID_BEAUTIFY,
    FUNCTION_ITEM_ID_MAGIC_FACE
}
