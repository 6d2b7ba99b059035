// Stand-in for androidx.fragment (not served by any registry here): an Activity whose fragments are the framework's.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
