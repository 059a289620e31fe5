/*
 * Rank item callback extending NavigationController with a follow-state setter.
 */
package app.gamezone.rank;

import j.a.a.listeners.NavigationController;

public interface RankItemCallback extends NavigationController {
    void setFollowState(boolean followed);
}
