/*
 * Empty marker interface with no members, implemented by PendantLinePresenter.
 */
package live.scorerank.pendant.line;

public interface PendantLineMarker {
}
