package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bean field the comm serializer writes, in index order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
	/** position of the field in the body; unique in a class */
	int index();

	SerializeType type();

	/** fixed width of a Default field in bytes; 0 for none */
	int length() default 0;

	/** a required field may not be null when written */
	boolean require() default false;

	/** for enums: "value=Name=text;value=Name=text..." */
	String format() default "";

	/** the server's name of the type (item type of a list) */
	String serverType() default "";
}
