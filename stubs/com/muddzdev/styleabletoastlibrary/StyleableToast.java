// Replacement for the StyleableToast library (not served): shows the text as a toast whose view takes
// its text colour, background and padding from the given style.
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        TextView view = new TextView(context, null, 0, style);
        view.setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(length);
        return new StyleableToast(toast);
    }

    public void show() {
        toast.show();
    }
}
