/*
 * Supplies a page name through getPageName.
 */
package pageinfo;

public interface PageNameProvider {
   String getPageName();
}
