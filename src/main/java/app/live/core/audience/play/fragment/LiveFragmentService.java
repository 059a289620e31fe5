package app.live.core.audience.play.fragment;

/**
 * The live room's page: whether it is the selected one of its list.
 */
public interface LiveFragmentService {
    boolean isSelected();
}
