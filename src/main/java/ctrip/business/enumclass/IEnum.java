package ctrip.business.enumclass;

/**
 * An enum that carries the int value the server uses for it.
 */
public interface IEnum {
	int getValue();

	void setValue(int value);
}
