/*
 * Contract for any object that can supply a non-null text description.
 */
package error.model;

import org.jetbrains.annotations.NotNull;

public interface Describable {
    @NotNull
    String getDescription();
}
