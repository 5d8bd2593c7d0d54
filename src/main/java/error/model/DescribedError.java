/*
 * Abstract error that pairs a message with a Describable detail and shows both in toString.
 */
package error.model;

import org.jetbrains.annotations.NotNull;

public abstract class DescribedError {

    @NotNull
    private String message;

    @NotNull
    private Describable detail;

    @NotNull
    public String getDescription2() {
        return getDetail().getDescription();
    }

    @NotNull
    public Describable getDetail() {
        return detail;
    }

    @NotNull
    @Override
    public String toString() {
        String description = getDescription2();

        // Example: message "Timeout" with description "read" gives "Timeout (read)"; an empty
        // description gives just "Timeout".
        if (description.length() > 0) {
            return message + " (" + description + ")";
        } else {
            return message;
        }
    }
}
