package app.player.representation;

/** Told when a player has switched to another quality (representation). */
public interface RepresentationListener {
    void representationChangeEnd(int qualityType);
}
