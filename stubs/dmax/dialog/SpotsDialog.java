// Replacement for the spots-dialog library (not served by any registry here): a dialog that shows a
// progress indicator and, as a default dialog, closes on back unless its caller says otherwise.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private int theme;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context, theme)
                    .setView(new ProgressBar(context))
                    .create();
        }
    }
}
