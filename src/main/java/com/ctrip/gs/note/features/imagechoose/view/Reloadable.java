/*
 * A contract for one no-argument reloadData call that returns nothing.
 */
package com.ctrip.gs.note.features.imagechoose.view;

public interface Reloadable
{
    public abstract void reloadData();
}
