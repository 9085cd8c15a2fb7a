/*
 * Public-field holder that wraps one AbilityInfo record with an integer total count, which is 0
 * until assigned.
 */
package com.galvavo.supai.model;

public class AbilityData {

    public AbilityInfo data;
    public int totalCount;

}
