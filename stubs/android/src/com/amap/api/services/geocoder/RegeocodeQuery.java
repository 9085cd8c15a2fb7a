// Stand-in for the map vendor's search SDK (com.amap.api:search): a point to reverse-geocode. The
// radius and coordinate type aren't kept: the radius bounds the vendor's nearby roads and places, which
// the answer here doesn't carry, and the place list is in the vendor's own system.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
