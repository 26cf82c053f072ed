// Stand-in for material-dialogs' MaterialDialog, built on android.app.AlertDialog: title, content,
// positive / negative buttons with their callbacks, cancelable.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The title, content and buttons go into AlertDialog's standard layout, where the library's
     * MaterialDialog builds its own material layout.
     */
    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, callback(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, callback(builder.onNegative, DialogAction.NEGATIVE));
        }
    }

    private DialogInterface.OnClickListener callback(final SingleButtonCallback callback, final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    /**
     * Only these builder options exist here, so NEUTRAL is never sent, where the library's Builder
     * also has neutralText and onNeutral.
     */
    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
