package app.main.core.util;

/** Whether the slide home's guards (its swipe guides) may show: paused while another page covers it. */
public class SlideGuardController {
    public boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
