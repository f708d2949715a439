/*
 * Runtime-retained field annotation holding one comment text for the field it marks, readable by
 * reflection.
 */
package fr.syvibex.epicparty.libs.Yamler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Comment {
	
	public String value() default "";
}
