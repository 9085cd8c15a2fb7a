/*
 * Declares an empty final class with no fields or methods.
 */
package com.galvavo.supai.activity;

public final class ActivityMarkerOne {}
