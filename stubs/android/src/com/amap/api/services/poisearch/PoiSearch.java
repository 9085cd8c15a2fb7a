// Stand-in for the map vendor's place search (com.amap.api:search, whose online service can't be had
// here), over the place list of com.amap.api.services.core.Places: a query keeps the places whose name
// or address holds its keyword (any place for an empty one), within its city when it limits to one; a
// search with a bound keeps those within its radius, nearest first. Pages count from 1. Answers come
// on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        mainHandler.post(() -> {
            if (l != null) {
                l.onPoiSearched(new PoiResult(search(q, b)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static ArrayList<PoiItem> search(Query q, SearchBound b) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : Places.all()) {
            if ((q.keyword.isEmpty() || p.getTitle().contains(q.keyword) || p.getSnippet().contains(q.keyword))
                    && (!q.cityLimit || Places.inCity(p, q.city))
                    && (b == null || Places.distance(b.center, p.getLatLonPoint()) <= b.range)) {
                found.add(p);
            }
        }
        if (b != null) {
            found.sort(Comparator.comparingDouble(p -> Places.distance(b.center, p.getLatLonPoint())));
        }
        int from = Math.min((Math.max(q.pageNum, 1) - 1) * q.pageSize, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + q.pageSize, found.size())));
    }

    public static class Query {

        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        /** ctgr, the vendor's place types, isn't kept: the place list has no types. */
        public Query(String query, String ctgr) {
            this(query, ctgr, null);
        }

        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
