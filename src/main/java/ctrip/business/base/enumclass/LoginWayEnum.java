package ctrip.business.base.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Site the login comes from; the value is the one named in the request field's format.
 */
public enum LoginWayEnum implements IEnum {
	NULL(-1),App(6),Other(12);

	private int value;

	LoginWayEnum(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}
}
