package app.play.state;

/** Whether the page is the selected one of its tabs. */
public class SelectState {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
