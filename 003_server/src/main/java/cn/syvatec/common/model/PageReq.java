/*
 * Page request with a 1-based page number and a page size, which BaseServiceImpl turns into a row
 * offset.
 */
package cn.syvatec.common.model;

public class PageReq {
    private int pageNum;
    private int pageSize;

    public PageReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
