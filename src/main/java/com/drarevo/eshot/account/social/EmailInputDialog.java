/*
 * Shows a non-cancelable email dialog as soon as a subclass is constructed. The login button
 * validates the address through validateEmail; on success it dismisses the dialog and passes the
 * text to onEmailSubmitted, and on failure it leaves the dialog open. The cancel button only
 * dismisses the dialog. emailField is package-visible so the login listener can read it.
 */
package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;

public abstract class EmailInputDialog {
    private Context context;
    private Typeface typeface;
    EditText emailField;

    public abstract void onEmailSubmitted(String email);

    public EmailInputDialog(Context context) {
        this.context = context;
        typeface = Fonts.getSemiBoldFont(context);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        // With cancel disabled, back presses and outside touches do not close the dialog; only the
        // two buttons do.
        dialog.setCancelable(false);

        emailField = (EditText) dialog.findViewById(R.id.edt_email);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.giris_yap));
        title.setTypeface(typeface);

        Button login = (Button) dialog.findViewById(R.id.btn_login);
        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);

        login.setTypeface(typeface);
        cancelBtn.setTypeface(typeface);

        login.setOnClickListener(new EmailLoginListener(this, dialog));
        cancelBtn.setOnClickListener(new EmailCancelListener(this, dialog));

        dialog.show();
    }

    /**
     * Checks the trimmed text, so surrounding spaces pass, though the login listener hands
     * onEmailSubmitted the untrimmed text; anything under five characters is rejected even if the
     * pattern matches, and a toast explains the failure.
     */
    final boolean validateEmail() {
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() < 5) {
            Toast.makeText(context, context.getString(R.string.validate_email), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
