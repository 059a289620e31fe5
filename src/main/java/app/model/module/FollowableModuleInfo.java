package app.model.module;

/**
 * A module whose content shows users the viewer can follow: told when the viewer followed one.
 */
public interface FollowableModuleInfo {
    void updateFollowState(String userId);
}
