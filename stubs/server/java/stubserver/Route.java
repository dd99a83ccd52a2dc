// Stand-in server (stubs/server): the annotation that maps a method and path to a handler.
package stubserver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@link Backend} method {@code Reply name(Call call)} as the handler of one method and
 * path, for example {@code @Route("POST /api/register")}. A segment in braces ({@code /devices/{id}})
 * matches any one segment; the handler reads it with {@link Call#pathParam}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String value();
}
