/*
 * Declares one yes-or-no check that reports whether something is currently available.
 */
package app.availability;

public abstract interface AvailabilityChecker
{
    public abstract boolean isAvailable();
}
