/*
 * A dialog of nine weapon images that records which one was tapped. Every image shares the single
 * onClick handler, which stores the view id and dismisses the dialog. The caller reads the choice
 * through getSelectedMenuID after dismissal.
 */
package obdario;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

public class ObdaRio_Preset_Dialog extends Dialog implements  View.OnClickListener {

    ImageView fps_menu_assaultrifle
            , fps_menu_blackops
            , fps_menu_bullpup
            , fps_menu_handgun
            , fps_menu_knife
            , fps_menu_laser
            , fps_menu_machinegun
            , fps_menu_sniperscope
            ,fps_menu_sprintfield;

    /**
     * Stays -1 when the dialog is closed without a tap, for example with Back; otherwise it holds
     * the R.id of the tapped image.
     */
    int menuResId = -1;

    @Override
    public void onClick(View view) {
        // The view id itself is the selection, so callers compare the result against the
        // fps_menu_* ids, as ObdaRioSurfaceView does for the sniper scope.
        menuResId = view.getId();
        dismiss();
    }

    int getSelectedMenuID(){

        return menuResId;
    }


    /**
     * The content view must be set before the lookups, or findViewById returns null and the
     * listener calls fail.
     */
    public ObdaRio_Preset_Dialog(Context context) {
        super(context);

        setContentView(R.layout.camera_machine_dialog);

        fps_menu_assaultrifle = (ImageView) findViewById(R.id.fps_menu_assaultrifle);
        fps_menu_blackops = (ImageView) findViewById(R.id.fps_menu_blackops);
        fps_menu_bullpup = (ImageView) findViewById(R.id.fps_menu_bullpup);
        fps_menu_handgun = (ImageView) findViewById(R.id.fps_menu_handgun);
        fps_menu_knife = (ImageView) findViewById(R.id.fps_menu_knife);
        fps_menu_laser = (ImageView) findViewById(R.id.fps_menu_laser);
        fps_menu_machinegun = (ImageView) findViewById(R.id.fps_menu_machinegun);
        fps_menu_sniperscope = (ImageView) findViewById(R.id.fps_menu_sniperscope);
        fps_menu_sprintfield = (ImageView) findViewById(R.id.fps_menu_sprintfield);


        fps_menu_assaultrifle.setOnClickListener(this);
        fps_menu_blackops.setOnClickListener(this);
        fps_menu_bullpup.setOnClickListener(this);
        fps_menu_handgun.setOnClickListener(this);
        fps_menu_knife.setOnClickListener(this);
        fps_menu_laser.setOnClickListener(this);
        fps_menu_machinegun.setOnClickListener(this);
        fps_menu_sniperscope.setOnClickListener(this);
        fps_menu_sprintfield.setOnClickListener(this);


    }



}
