package error.model;

import D3.k_2;

/**
 * Error made of a message plus an optional detail description.
 */
public abstract class DescribedError {

    @k_2
    private String message;

    @k_2
    private Describable detail;

    /**
     * Requires detail to be set, or this throws NullPointerException.
     */
    @k_2
    public String getDescription2() {
        return getDetail().getDescription();
    }

    @k_2
    public Describable getDetail() {
        return detail;
    }

    @k_2
    @Override
    public String toString() {
        String description = getDescription2();

        // Empty description yields just the message, e.g. "Timeout" plus "read" gives "Timeout
        // (read)".
        if (description.length() > 0) {
            return message + " (" + description + ")";
        } else {
            return message;
        }
    }
}
