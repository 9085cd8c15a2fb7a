/*
 * Public-field holder for one MpValue string and five integer values, all of which are 0 or null
 * until assigned.
 */
package com.galvavo.supai.model;

public class AbilityInfoUserData {
    public String MpValue;
    public int AbilityValue;//认证获得时的能力值
    public int PointValue;
    public int yearPointValue;//现为能力值
    public int CouponsCount;
    public int Levels;

}
