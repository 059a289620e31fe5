package app.page;

/** The page now shown among a host's pages; null when the shown one is no page. */
public class CurrentPageHolder {
    public PageFragment currentPage;

    public void setCurrentPage(PageFragment page) {
        currentPage = page;
    }

    public PageFragment getCurrentPage() {
        return currentPage;
    }
}
