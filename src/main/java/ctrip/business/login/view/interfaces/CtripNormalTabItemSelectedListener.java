package ctrip.business.login.view.interfaces;

/**
 * Told which tab of a CtripTabGroupButton was selected.
 */
public abstract class CtripNormalTabItemSelectedListener {

    public abstract void onTabItemSelected(int index);
}
