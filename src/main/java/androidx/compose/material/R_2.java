/*
 * Holds one string resource id in a nested class; private constructors block instantiating either
 * class.
 */
package androidx.compose.material;

public final class R_2 {

    public static final class string {
        public static final int mc2_snackbar_pane_title;

        static {
            mc2_snackbar_pane_title = 2131952253;
        }

        private string() {
        }
    }

    private R_2() {
    }
}
