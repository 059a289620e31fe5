package app.play.action;

/** Why the page's card stopped playing last (14: the network allows no play). */
public class LeaveAction {
    public int type;
}
