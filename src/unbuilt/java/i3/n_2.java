/*
 * One method, U, maps three boolean flags to a TypeCheckerState.
 */
package i3;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

public interface n_2 {
    @D3.k_2
    TypeCheckerState U(boolean firstFlag, boolean secondFlag, boolean thirdFlag);
}
