/*
 * Plain holder for one sorted-list entry: the name shown in its row, and the sort string whose
 * first character SortAdapter uses for grouping and headers.
 */
package com.galvavo.supai.view.sortListView;

/**
 * 排序列表的一项：显示名与其拼音首字母（A-Z，其他为 "#"）。
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
