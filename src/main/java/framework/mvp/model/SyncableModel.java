/*
 * Extends Syncable without declaring any methods of its own.
 */
package framework.mvp.model;

import mvp.core.sync.Syncable;

public interface SyncableModel extends Syncable {
}
