/*
 * Maps the numeric error codes returned by the server to named constants. getEnumByValue scans all
 * constants and returns the first one whose value matches, and NULL for any code that has no
 * constant. For example, 30001 gives FlightDetailAndDeliveryCheckSoldOutError and 12345 gives
 * NULL.
 */
package ctrip.business;

import ctrip.business.enumclass.IEnum;

/**
 * <B>说明：</B> <br>
 * 服务自定义错误码<br>
 */
public enum ErrorCodeFromServerEnum implements IEnum{
	
	NULL(0),
	
	// 1.1 行程管理相关返回错误码
	SelfTravl_FillPosition(10001),

	// -----------飞机机票Start-----------
	// 机票往返单返验证
	FlightDetailRoundTripCanNotOrderError(30201),
	// 机票删除该航班
	FlightDetailAndDeliveryCheckSoldOutError(30001), 
	// 机票修改航班
	FlightDetailAndReturnSoldOutError(30208),
	// 机票送达服务等待超时
	IntFlightDeliveryTimeOutError(30801), 
	
	// -----------飞机机票End-----------

;
	
	private int value;

	ErrorCodeFromServerEnum(int value) {
		this.value = value;
	}
	
	/**
	 * This changes the value of a shared enum constant for the whole process, and later
	 * getEnumByValue lookups see the new value.
	 */
	@Override
	public void setValue(int value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		// Value and name are joined with no separator, for example
		// "30201FlightDetailRoundTripCanNotOrderError".
		return value + name();
	}
	
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * 根据Value值获取枚举类的一个实例
	 * 
	 * @param value
	 * @return
	 */
	public static ErrorCodeFromServerEnum getEnumByValue(int value) {
		ErrorCodeFromServerEnum returnTemp = NULL;
		for (ErrorCodeFromServerEnum temp : ErrorCodeFromServerEnum.values()) {
			if (temp.value == value) {
				returnTemp = temp;
				break;
			}
		}
		return returnTemp;
	}
}
