// Stand-in for com.necer.enumeration.SelectedModel (ncalendar 5.x, not served by Maven Central): how
// taps select dates. SINGLE_SELECTED keeps one selected date, which follows page turns.
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_SELECTED
}
