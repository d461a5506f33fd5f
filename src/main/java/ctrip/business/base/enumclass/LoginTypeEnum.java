package ctrip.business.base.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Kind of login; the value is the one named in the request field's format.
 */
public enum LoginTypeEnum implements IEnum {
	NULL(-1),Other(6);

	private int value;

	LoginTypeEnum(int value) {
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
