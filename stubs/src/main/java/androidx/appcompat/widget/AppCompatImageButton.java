// Stand-in for androidx.appcompat (not served by any registry here): the framework ImageButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Only the two-argument constructor; androidx's AppCompatImageButton also has (Context) and
 * (Context, AttributeSet, int) and adds tint support.
 */
public class AppCompatImageButton extends ImageButton {
    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
