// Stand-in for the map vendor's search SDK (com.amap.api:search): its answer codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
