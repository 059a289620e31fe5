/*
 * Declares an empty marker interface that asks no methods of its implementers.
 */
package app.project;

public interface ProjectTag {
}
