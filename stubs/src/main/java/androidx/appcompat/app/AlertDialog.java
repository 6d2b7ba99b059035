// Stand-in for androidx.appcompat (not served by any registry here): the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * In this stub the class extends the framework android.app.AlertDialog, whereas appcompat's
 * AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (view != null) dialog.setView(view);
            return dialog;
        }
    }
}
