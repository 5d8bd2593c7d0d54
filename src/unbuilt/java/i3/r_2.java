/*
 * A large query interface over the i3 types: boolean tests, conversions between g_2, h_2, o_2 and
 * related types, and indexed or list access to their parts. It extends u_2, so every
 * implementation also provides g0. Arguments are all marked D3.k_2. Return values are marked
 * either D3.k_2 or D3.l_2, so callers must check which mark a method's result carries.
 */
package i3;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface r_2 extends u_2 {
    @D3.k_2
    TypeVariance A0(@D3.k_2 p_2 typeParameter);

    boolean B(@D3.k_2 o_2 type);

    boolean B0(@D3.k_2 g_2 type);

    boolean C(@D3.k_2 g_2 type);

    @D3.l_2
    b_2 C0(@D3.k_2 h_2 type);

    @D3.k_2
    Collection<g_2> D(@D3.k_2 o_2 type);

    boolean D0(@D3.k_2 h_2 type);

    boolean E(@D3.k_2 b_2 constructor);

    @D3.l_2
    e_2 E0(@D3.k_2 g_2 type);

    int F(@D3.k_2 o_2 type);

    /**
     * G on g_2 and h on h_2 both take a nullable flag and return their own argument's type.
     */
    @D3.k_2
    g_2 G(@D3.k_2 g_2 type, boolean nullable);

    boolean G0(@D3.k_2 g_2 type);

    boolean H(@D3.k_2 o_2 first, @D3.k_2 o_2 second);

    @D3.k_2
    List<l_2> H0(@D3.k_2 g_2 type);

    boolean I(@D3.k_2 g_2 type);

    boolean I0(@D3.k_2 p_2 typeParameter, @D3.l_2 o_2 other);

    @D3.l_2
    d_2 J(@D3.k_2 e_2 type);

    @D3.l_2
    h_2 J0(@D3.k_2 h_2 type, @D3.k_2 CaptureStatus status);

    boolean K0(@D3.k_2 g_2 type);

    boolean L(@D3.k_2 o_2 type);

    @D3.k_2
    Collection<g_2> L0(@D3.k_2 h_2 type);

    boolean M(@D3.k_2 g_2 type);

    @D3.k_2
    l_2 N(@D3.k_2 g_2 type, int index);

    @D3.k_2
    List<p_2> O(@D3.k_2 o_2 type);

    boolean Q(@D3.k_2 g_2 type);

    boolean R(@D3.k_2 i_2 type);

    @D3.k_2
    h_2 S(@D3.k_2 g_2 type);

    @D3.k_2
    l_2 V(@D3.k_2 g_2 type);

    boolean W(@D3.k_2 b_2 type);

    @D3.k_2
    g_2 X(@D3.k_2 g_2 type, boolean canAppend);

    boolean Y(@D3.k_2 o_2 type);

    boolean Z(@D3.k_2 g_2 type);

    boolean a(@D3.k_2 l_2 type);

    @D3.k_2
    List<g_2> a0(@D3.k_2 p_2 typeParameter);

    @D3.l_2
    h_2 b(@D3.k_2 g_2 type);

    @D3.k_2
    l_2 b0(@D3.k_2 a_2 type);

    @D3.l_2
    b_2 c(@D3.k_2 i_2 type);

    int c0(@D3.k_2 g_2 type);

    @D3.k_2
    h_2 d(@D3.k_2 e_2 type);

    boolean d0(@D3.k_2 o_2 type);

    @D3.k_2
    h_2 e(@D3.k_2 e_2 type);

    @D3.k_2
    g_2 e0(@D3.k_2 g_2 type);

    @D3.k_2
    o_2 f(@D3.k_2 h_2 type);

    boolean f0(@D3.k_2 g_2 type);

    boolean g(@D3.k_2 h_2 type);

    @D3.k_2
    h_2 h(@D3.k_2 h_2 type, boolean nullable);

    boolean i(@D3.k_2 o_2 type);

    boolean i0(@D3.k_2 h_2 type);

    boolean j(@D3.k_2 g_2 type);

    @D3.k_2
    a_2 j0(@D3.k_2 b_2 type);

    boolean k(@D3.k_2 g_2 type);

    boolean k0(@D3.k_2 h_2 type);

    /**
     * Unlike the other list-returning methods here, l's result is marked D3.l_2, and it takes a
     * second o_2 argument besides the h_2.
     */
    @D3.l_2
    List<i_2> l(@D3.k_2 h_2 type, @D3.k_2 o_2 mySubType);

    boolean l0(@D3.k_2 h_2 type);

    boolean m0(@D3.k_2 h_2 type);

    @D3.k_2
    TypeVariance n(@D3.k_2 l_2 type);

    /**
     * n0 shares N's index parameter but takes an h_2 and its result is marked D3.l_2, while N's is
     * marked D3.k_2.
     */
    @D3.l_2
    l_2 n0(@D3.k_2 h_2 type, int index);

    @D3.l_2
    c_2 o(@D3.k_2 h_2 type);

    @D3.l_2
    p_2 o0(@D3.k_2 o_2 type);

    @D3.k_2
    l_2 p(@D3.k_2 k_2 type, int index);

    @D3.k_2
    TypeCheckerState.b_2 p0(@D3.k_2 h_2 type);

    @D3.k_2
    i_2 q(@D3.k_2 h_2 type);

    @D3.k_2
    CaptureStatus q0(@D3.k_2 b_2 type);

    boolean r(@D3.k_2 g_2 type);

    boolean r0(@D3.k_2 o_2 type);

    /**
     * s is the only method here that takes a whole collection, reducing any number of g_2 values
     * to one g_2.
     */
    @D3.k_2
    g_2 s(@D3.k_2 Collection<? extends g_2> types);

    @D3.k_2
    o_2 s0(@D3.k_2 g_2 type);

    @D3.k_2
    i_2 t(@D3.k_2 c_2 type);

    boolean t0(@D3.k_2 o_2 type);

    @D3.l_2
    g_2 u(@D3.k_2 b_2 type);

    @D3.l_2
    p_2 v0(@D3.k_2 v_2 type);

    int w0(@D3.k_2 k_2 type);

    boolean x(@D3.k_2 g_2 type);

    @D3.k_2
    p_2 x0(@D3.k_2 o_2 type, int index);

    @D3.l_2
    g_2 y0(@D3.k_2 l_2 type);

    @D3.k_2
    h_2 z(@D3.k_2 g_2 type);

    @D3.k_2
    k_2 z0(@D3.k_2 h_2 type);
}
