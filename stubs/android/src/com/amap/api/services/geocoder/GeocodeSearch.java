// Stand-in for the map vendor's geocoding (com.amap.api:search, whose online service can't be had
// here), over the place list of com.amap.api.services.core.Places: a name geocodes to the places whose
// name or address holds it, within the query's city when that is one of the list's cities; a point
// reverse-geocodes to the province and city of the nearest place. Answers come on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {

    /** The vendor's own coordinate system, the one the place list is in. */
    public static final String AMAP = "autonavi";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        mainHandler.post(() -> {
            PoiItem nearest = Collections.min(Places.all(),
                    Comparator.comparingDouble(p -> Places.distance(query.getPoint(), p.getLatLonPoint())));
            if (l != null) {
                l.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(nearest)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        mainHandler.post(() -> {
            String name = query.getLocationName();
            boolean cityKnown = Places.all().stream().anyMatch(p -> Places.inCity(p, query.getCity()));
            List<GeocodeAddress> found = new ArrayList<>();
            for (PoiItem p : Places.all()) {
                if ((p.getTitle().contains(name) || p.getSnippet().contains(name))
                        && (!cityKnown || Places.inCity(p, query.getCity()))) {
                    found.add(new GeocodeAddress(p));
                }
            }
            if (l != null) {
                l.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
