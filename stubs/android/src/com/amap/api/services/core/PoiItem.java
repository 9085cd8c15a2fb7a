// Stand-in for the map vendor's search SDK (com.amap.api:search): one place of Places' list.
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    final String adCode;
    private final LatLonPoint latLonPoint;

    PoiItem(String title, String snippet, String provinceName, String cityName, String adName, String adCode,
            LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.adCode = adCode;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The place's address. */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district's name. */
    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The direction from a search's centre; the searches here give none. */
    public String getDirection() {
        return "";
    }

    public int describeContents() {
        return 0;
    }
}
