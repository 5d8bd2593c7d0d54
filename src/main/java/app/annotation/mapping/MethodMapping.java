/*
 * Declares a source-only method annotation that pairs a required string with an optional array of
 * named integer entries, each with a mask that defaults to zero.
 */
package app.annotation.mapping;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface MethodMapping {

    @NonNull
    String value();

    @NonNull
    MappingEntry[] intMapping() default {};

    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface MappingEntry {

        @NonNull
        String name();

        int value();

        int mask() default 0;

    }

}
