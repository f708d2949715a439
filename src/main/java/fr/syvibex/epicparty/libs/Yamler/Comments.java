/*
 * Runtime-retained field annotation carrying several comment lines; its value has no default, so
 * it must be given.
 */
package fr.syvibex.epicparty.libs.Yamler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Comments {
	public String[] value();
}
