package error.model;

import D3.k_2;

/**
 * Source of the detail text that DescribedError shows in parentheses.
 */
public interface Describable {
    @k_2
    String getDescription();
}
