package ctrip.business.base.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Login entrance (active login page, passive login mask, other); the value is the one named in the request field's format.
 */
public enum LoginEntranceEnum implements IEnum {
	NULL(-1),Login(0),LoginMask(1),Other(2);

	private int value;

	LoginEntranceEnum(int value) {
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
