/*
 * Pairs the data source PageListDelegate compares items with and the executor it computes
 * differences on.
 */
package app.core.main.page.diff;

import app.page.source.PageDataSource;

import java.util.concurrent.Executor;

/**
 * How a PageListDelegate compares items and where it computes the differences.
 */
public class PageListConfig<T> {
    public final PageDataSource<T> dataSource;
    public final Executor executor;

    public PageListConfig(PageDataSource<T> dataSource, Executor executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    public static class Builder<T> {
        public final PageDataSource<T> dataSource;
        /**
         * Left null unless set; a null executor makes the delegate compute differences on the
         * thread that submits the list.
         */
        public Executor executor;

        public Builder(PageDataSource<T> dataSource) {
            this.dataSource = dataSource;
        }

        public PageListConfig<T> build() {
            return new PageListConfig<>(dataSource, executor);
        }
    }
}
