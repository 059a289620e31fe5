/*
 * Declares a single no-argument hook, afterDeserialize, for implementers to supply.
 */
package app.lifecycle;

public abstract interface AfterDeserializeListener
{
    public abstract void afterDeserialize();
}
