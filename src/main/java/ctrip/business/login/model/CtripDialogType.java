package ctrip.business.login.model;

/**
 * Kinds of the library's dialogs: one button, two buttons, progress, a view of the caller's.
 */
public enum CtripDialogType {
    SINGLE, EXCUTE, PROGRESS, CUSTOMER
}
