/*
 * Shows a title-less dialog with two buttons. Any click records whether it was the exit button and
 * then dismisses, so callers can read isExit once the dialog is gone.
 */
package com.velraria.kiddingapp3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

// exit dialog with the promoted game
public class CloseAd_Dialog extends Dialog implements View.OnClickListener {

    private boolean isExit = false;

    public CloseAd_Dialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a feature request made after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.closead_dialog);

        findViewById(R.id.closead_game).setOnClickListener(this);
        findViewById(R.id.closead_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on the game view leaves isExit false.
        isExit = v.getId() == R.id.closead_exit;
        dismiss();
    }

    public boolean isExit() {
        return isExit;
    }
}
