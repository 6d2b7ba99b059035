// Stand-in for androidx.core (not served by any registry here): the framework Gravity constants.
package androidx.core.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
