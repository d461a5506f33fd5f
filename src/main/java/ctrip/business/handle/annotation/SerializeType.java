package ctrip.business.handle.annotation;

/**
 * How Serialize writes a field (see Serialize for the byte layout of each).
 */
public enum SerializeType {
	Default, Int4, Boolean, Enum, Dynamic, List
}
