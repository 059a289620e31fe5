/*
 * Reports whether the implementing object has been closed.
 */
package j.a.a.paging;

public interface Stateful {
  boolean isClosed();
}
