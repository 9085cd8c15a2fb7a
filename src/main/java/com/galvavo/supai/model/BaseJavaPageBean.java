package com.galvavo.supai.model;

/**
 * One page of a paged list from the Java service: pages is the server's page count and datas the
 * rows of this page.
 */
public class BaseJavaPageBean<T> {
    private int pages;
    private T datas;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
