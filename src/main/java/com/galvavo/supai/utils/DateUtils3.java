/*
 * Decides whether two dates lie at least two hours apart, in either order, and logs the split
 * difference to standard output.
 */
package com.galvavo.supai.utils;

import java.util.Date;

public class DateUtils3 {
    //两个时间，超过两个小时显示时间
    public static Boolean isIntervalOverTwoHours(Date date1,Date date2){
        //毫秒ms
        long diff = Math.abs(date1.getTime() - date2.getTime());
        long diffDays = diff / (24 * 60 * 60 * 1000);

        long diffms = diff;
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long hour = 0;
        long min = 0;
        long sec = 0;
        //获得两个时间的毫秒时间差异

        hour = diffms % nd / nh;//计算差多少小时
        min = diffms % nd % nh / nm;//计算差多少分钟
        sec = diffms % nd % nh % nm / ns;//计算差多少秒



        System.out.println("date1 与 date2 相差 "+diffDays + ""   + hour + ""+min+""  +sec+"");
        // Whole days are checked first because hour only counts the remainder after them: 25 hours
        // apart gives diffDays 1 but hour 1. Under a day, 2h00m gives true and 1h59m gives false.
        if (diffDays >= 1) {
            //一天以上
            return true;
        }
        if (hour >= 2) {
            System.out.println("ShowTimeInterval: 当前时间大于2小时");
            return true;
        } else {
            System.out.println("ShowTimeInterval: 当前时间小于2小时");
            return false;
        }
    }
}
