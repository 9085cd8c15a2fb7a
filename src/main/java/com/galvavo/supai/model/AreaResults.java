package com.galvavo.supai.model;

/**
 * An area entry of the address picker. The picker keeps a list of them but reads no member.
 */
public class AreaResults {
}
