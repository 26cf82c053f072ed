/*
 * Lets the user pick one of five error images with radio buttons, each click showing a preview. OK
 * stores the checked button's drawable id in ERROR_SCREEN, dismisses the dialog and sets isOK to
 * true; Cancel sets isOK to false and dismisses. isOK() and getErrorScreen() report that state,
 * and before any OK the image id is the matrix-error default.
 */
package landania;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.velraria.kiddingapp3.R;

public class LandaNia_Dialog extends Dialog {

    private Context mContext;
    private Button mOKButton;
    private Button mCancelButton;
    private RadioButton radio_landania_blackerror;
    private RadioButton radio_landania_rederror;
    private RadioButton radio_landania_matrixerror;
    private RadioButton radio_landania_blueerror;
    private RadioButton radio_landania_tverror;
    private ImageView imageview_landania_dialog;

    private Boolean isOK = false;
    /**
     * This default matches the radio button that onCreate checks first.
     */
    int ERROR_SCREEN = R.drawable.landania_matrixerror;

    public LandaNia_Dialog(Context context) {
        super(context);
        mContext = context;
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landania_dialog);

        // Despite the variable name, #000000 parses to opaque black, because a six-digit colour
        // gets full alpha.
        final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#000000"));
        getWindow().setBackgroundDrawable(transparentDrawable);

        mOKButton = (Button) findViewById(R.id.timebomber_dialog_okbutton);
        mCancelButton = (Button) findViewById(R.id.timebomber_dialog_cancelbutton);

        radio_landania_blackerror = (RadioButton) findViewById(R.id.radio_landania_blackerror);
        radio_landania_rederror = (RadioButton) findViewById(R.id.radio_landania_rederror);
        radio_landania_matrixerror = (RadioButton) findViewById(R.id.radio_landania_matrixerror);
        radio_landania_blueerror = (RadioButton) findViewById(R.id.radio_landania_blueerror);
        radio_landania_tverror = (RadioButton) findViewById(R.id.radio_landania_tverror);

        imageview_landania_dialog = (ImageView) findViewById(R.id.imageview_landania_dialog);


        // Pre-checking matrix error keeps the initial radio state in line with ERROR_SCREEN's
        // default; the preview image changes only when a radio button is clicked.
        radio_landania_matrixerror.setChecked(true);
        // Radio clicks only update the preview; the final choice is read from checked states when
        // OK is pressed.
        radio_landania_blackerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview_landania_dialog.setImageResource(R.drawable.landania_blackerror);
            }});

        radio_landania_rederror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview_landania_dialog.setImageResource(R.drawable.landania_rederror);
            }});


        radio_landania_matrixerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview_landania_dialog.setImageResource(R.drawable.landania_matrixerror);
            }});


        radio_landania_blueerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview_landania_dialog.setImageResource(R.drawable.landania_bleuscreen);
            }});


        radio_landania_tverror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview_landania_dialog.setImageResource(R.drawable.landania_tverror);
            }});



        mOKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The first checked button in this order wins; if none is checked, ERROR_SCREEN
                // keeps its previous value.
                if(radio_landania_blackerror.isChecked()) {
                    ERROR_SCREEN = R.drawable.landania_blackerror;
                }else if(radio_landania_rederror.isChecked()){
                    ERROR_SCREEN = R.drawable.landania_rederror;
                }else if(radio_landania_matrixerror.isChecked()){
                    ERROR_SCREEN = R.drawable.landania_matrixerror;
                }else if(radio_landania_blueerror.isChecked()){
                    ERROR_SCREEN = R.drawable.landania_bleuscreen;
                }else if(radio_landania_tverror.isChecked()){
                    ERROR_SCREEN = R.drawable.landania_tverror;
                }
                LandaNia_Dialog.this.dismiss();
                // The flag is set after dismiss() is called, so code that runs synchronously
                // inside dismissal still sees the old value.
                isOK = true;
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isOK = false;
                LandaNia_Dialog.this.dismiss();
            }
        });
    }

    /**
     * Never null, since the field starts at false and only true or false is ever assigned.
     */
    public Boolean isOK() {
        return isOK;
    }

    public int getErrorScreen(){
        return ERROR_SCREEN;
    }

}
