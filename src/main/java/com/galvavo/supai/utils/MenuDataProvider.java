/*
 * Holds a fixed table of 34 provincial-level regions and turns it into MenuData objects. Each row
 * is read by position: index 0 is the id, 1 the name, 2 the latitude and 3 the longitude. A new
 * row must keep that order and those boxed types.
 */
package com.galvavo.supai.utils;

import com.galvavo.supai.model.MenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:省级行政区列表（服务区域、资源地图）
 * Each entry: the province code (GB/T 2260), the short name that the located province name
 * contains (e.g. "北京市" contains "北京"), and the coordinates of its capital as the centre.
 */
public class MenuDataProvider {

    /**
     * The literals autobox to Integer and Double. A coordinate written without a decimal point,
     * such as 116 instead of 116.0, would box as Integer, and the (Double) cast in getProvinceList
     * would then throw ClassCastException.
     */
    private static final Object[][] PROVINCES = {
            {110000, "北京", 39.9042, 116.4074},
            {120000, "天津", 39.3434, 117.3616},
            {130000, "河北", 38.0428, 114.5149},
            {140000, "山西", 37.8706, 112.5489},
            {150000, "内蒙古", 40.8424, 111.7490},
            {210000, "辽宁", 41.8057, 123.4315},
            {220000, "吉林", 43.8171, 125.3235},
            {230000, "黑龙江", 45.8038, 126.5349},
            {310000, "上海", 31.2304, 121.4737},
            {320000, "江苏", 32.0603, 118.7969},
            {330000, "浙江", 30.2741, 120.1551},
            {340000, "安徽", 31.8206, 117.2272},
            {350000, "福建", 26.0745, 119.2965},
            {360000, "江西", 28.6820, 115.8579},
            {370000, "山东", 36.6512, 117.1201},
            {410000, "河南", 34.7466, 113.6254},
            {420000, "湖北", 30.5928, 114.3055},
            {430000, "湖南", 28.2282, 112.9388},
            {440000, "广东", 23.1291, 113.2644},
            {450000, "广西", 22.8170, 108.3665},
            {460000, "海南", 20.0440, 110.1999},
            {500000, "重庆", 29.5630, 106.5516},
            {510000, "四川", 30.5728, 104.0668},
            {520000, "贵州", 26.6470, 106.6302},
            {530000, "云南", 25.0389, 102.7183},
            {540000, "西藏", 29.6520, 91.1721},
            {610000, "陕西", 34.3416, 108.9398},
            {620000, "甘肃", 36.0611, 103.8343},
            {630000, "青海", 36.6171, 101.7782},
            {640000, "宁夏", 38.4872, 106.2309},
            {650000, "新疆", 43.8256, 87.6168},
            {710000, "台湾", 25.0330, 121.5654},
            {810000, "香港", 22.3193, 114.1694},
            {820000, "澳门", 22.1987, 113.5439},
    };

    /**
     * A new list on every call, in code order.
     */
    public static List<MenuData> getProvinceList() {
        // Both the list and each MenuData are created fresh, so a caller can change the results
        // without affecting later calls.
        List<MenuData> list = new ArrayList<>();
        for (Object[] p : PROVINCES) {
            MenuData data = new MenuData();
            // These casts depend on the exact boxed types in the table. A row with a wrong type
            // fails here at runtime, not at compile time.
            data.setId((Integer) p[0]);
            data.setName((String) p[1]);
            data.setLat((Double) p[2]);
            data.setLng((Double) p[3]);
            list.add(data);
        }
        return list;
    }

    /**
     * Returns the same province list; no other menu source exists here.
     */
    public static List<MenuData> getMenuList() {
        return getProvinceList();
    }
}
