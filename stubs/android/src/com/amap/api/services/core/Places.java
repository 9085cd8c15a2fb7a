// Stand-in for the places behind the map vendor's online search and geocoding (com.amap.api:search,
// whose service can't be had here): the place list places.tsv beside this file, which PoiSearch and
// GeocodeSearch search. Not a class of the vendor's SDK.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    private static final List<PoiItem> ALL = load();

    private Places() {
    }

    /** Every place of the list, in the file's order. */
    public static List<PoiItem> all() {
        return ALL;
    }

    /** Whether the place lies in the city, named by its name or its adcode as the vendor's queries take it; a blank city is everywhere. */
    public static boolean inCity(PoiItem place, String city) {
        return city == null || city.isEmpty() || city.equals(place.getCityName())
                || city.equals(place.adCode.substring(0, 4) + "00");
    }

    /** Metres between two points on the earth's surface. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiItem> load() {
        List<PoiItem> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                list.add(new PoiItem(f[0], f[1], f[2], f[3], f[4], f[5],
                        new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.unmodifiableList(list);
    }
}
