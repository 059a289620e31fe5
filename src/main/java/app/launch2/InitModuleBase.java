package app.launch2;

/**
 * A startup task: a named piece of the app's initialisation, run once its dependencies have run.
 * The flags tell how the host wants it scheduled.
 */
public abstract class InitModuleBase {
    public String name;
    public int priority;
    public int threadPriority;
    public boolean critical;
    public boolean parallel;
    public boolean executeOnUtilityThread;

    /** Does this module's part of the startup. */
    public abstract void execute();
}
