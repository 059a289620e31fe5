package app.home;

/** Told to redraw a part of the home's top bar. */
public interface HomeUpdateListener {
    void onUpdate();
}
