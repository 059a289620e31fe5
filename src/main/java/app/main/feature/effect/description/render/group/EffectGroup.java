package app.main.feature.effect.description.render.group;

/**
 * The effects a magic face loads together; finished once they are all loaded.
 */
public class EffectGroup {
    public boolean finished;

    public boolean isFinished() {
        return finished;
    }
}
