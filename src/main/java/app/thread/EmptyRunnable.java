/*
 * Shared no-op task that NamedThreadFactory substitutes when given a null Runnable.
 */
package app.thread;

public final class EmptyRunnable
        implements Runnable
{
    public static final EmptyRunnable instance =
            new EmptyRunnable();

    private EmptyRunnable()
    {
    }

    public final void run()
    {
        NamedThreadFactory.doNothing();
    }
}
