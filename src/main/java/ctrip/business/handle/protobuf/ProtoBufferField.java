/*
 * Marks a bean field that Serialize.writeMessage and readMessage carry by tag as length-delimited
 * UTF-8 text.
 */
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bean field of a protocol-buffer business (Serialize.writeMessage / readMessage).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
	/**
	 * The field number in the wire key; Serialize reads only this member.
	 */
	int tag();

	Datatype type();

	Label label() default Label.OPTIONAL;

	enum Datatype {
		STRING
	}

	enum Label {
		OPTIONAL
	}
}
