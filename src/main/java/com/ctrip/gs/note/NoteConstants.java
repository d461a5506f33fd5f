/*
 * Holds constants for the note module; DEFAULT is zero.
 */
package com.ctrip.gs.note;

/**
 * @Description: 常量类.
 */
public class NoteConstants {
    
    public final static int DEFAULT = 0x00;
}
