// Stand-in for the map vendor's search SDK (com.amap.api:search): the province and city of a reverse
// geocoding. As the vendor's does, it leaves the city empty in a municipality, whose city is its
// province.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {

    private final PoiItem place;

    RegeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public String getProvince() {
        return place.getProvinceName();
    }

    public String getCity() {
        return place.getCityName().equals(place.getProvinceName()) ? "" : place.getCityName();
    }

    public String getDistrict() {
        return place.getAdName();
    }
}
