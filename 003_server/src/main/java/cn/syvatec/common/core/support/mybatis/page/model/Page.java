/*
 * Holds one page of query results as a list of rows, set only by the constructor.
 */
package cn.syvatec.common.core.support.mybatis.page.model;

import java.util.List;

public class Page<T> {
    private List<T> rows;

    public Page(List<T> rows) {
        this.rows = rows;
    }

    public List<T> getRows() {
        return rows;
    }
}
