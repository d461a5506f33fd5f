/*
 * Holds one public checked flag that starts as false.
 */
package com.ctrip.gs.note.features.imagechoose.model;

public class Checkable
{
    public  boolean checked = false;
    public Checkable(){}
}
