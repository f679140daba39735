// Stand-in for Gson's serialized-name annotation, reached under this name; converter.GsonFactory reads it.
package a6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of a bean field, as the server spells it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
    String value();
}
