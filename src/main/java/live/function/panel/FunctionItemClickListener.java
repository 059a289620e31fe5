package live.function.panel;

/** Told when an entry of the function panel is tapped. */
public interface FunctionItemClickListener {
    void onItemClick();
}
