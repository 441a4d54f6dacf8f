/*
 * Holds paging state for a trending list: a page index and page count, a total, an offset, a
 * nullable lastId and a long timestamp. The values are filled by the six-argument constructor or,
 * for some fields, by setters.
 */
package com.wellaren.dblibrary.entity;

public class TrendingStats {
    private int pageIndex;
    private int pageCount;
    private int total;
    private int offset;
    /**
     * Boxed, so it can be null; the no-argument constructor leaves it null.
     */
    private Long lastId;
    private long timestamp;

    /**
     * The parameters end with timestamp and then lastId, the reverse of the field order. total and
     * offset have no setters, so this constructor is the only place they are set.
     */
    public TrendingStats(int pageIndex,int pageCount, int total, int offset, long timestamp,Long lastId) {
        this.pageIndex=pageIndex;
        this.pageCount = pageCount;
        this.total = total;
        this.offset = offset;
        this.timestamp = timestamp;
        this.lastId = lastId;
    }

    public TrendingStats() {
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
