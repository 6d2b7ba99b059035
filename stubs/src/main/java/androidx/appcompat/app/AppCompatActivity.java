// Stand-in for androidx.appcompat (not served by any registry here): a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty in this stub; androidx's AppCompatActivity adds methods such as getSupportActionBar and
 * setSupportActionBar.
 */
public class AppCompatActivity extends FragmentActivity {
}
