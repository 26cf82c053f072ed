/*
 * A dialog without a title that offers six images: the first five pick types 1 to 5, and the sixth
 * picks one of those at random. Each tap stores the pick in SELECTED_TYPE and dismisses the
 * dialog, so a caller reads getSELECTED_TYPE once the dialog has closed.
 */
package tortenia;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

import java.util.Random;

public class TorteniaSelectTypeDialog extends Dialog  implements View.OnClickListener {

	Context mContext;
	/**
	 * Stays -1 until an image is tapped, so -1 tells the caller the dialog closed without a
	 * choice.
	 */
	private int SELECTED_TYPE=-1;
	ImageView iv_tortenia_dialog_type1,iv_tortenia_dialog_type2,iv_tortenia_dialog_type3,iv_tortenia_dialog_type4,iv_tortenia_dialog_type5,iv_tortenia_dialog_type6;
	
	public TorteniaSelectTypeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tortenia_add_dialog_type);
		mContext = context;

		iv_tortenia_dialog_type1 = (ImageView) findViewById(R.id.tortenia_type_dialog_type1);
		iv_tortenia_dialog_type2 = (ImageView) findViewById(R.id.tortenia_type_dialog_type2);
		iv_tortenia_dialog_type3 = (ImageView) findViewById(R.id.tortenia_type_dialog_type3);
		iv_tortenia_dialog_type4 = (ImageView) findViewById(R.id.tortenia_type_dialog_type4);
		iv_tortenia_dialog_type5 = (ImageView) findViewById(R.id.tortenia_type_dialog_type5);
		iv_tortenia_dialog_type6 = (ImageView) findViewById(R.id.tortenia_type_dialog_type6);
		// All six images share this dialog as their listener, and onClick tells them apart by view
		// id.
		iv_tortenia_dialog_type1.setOnClickListener(this);
		iv_tortenia_dialog_type2.setOnClickListener(this);
		iv_tortenia_dialog_type3.setOnClickListener(this);
		iv_tortenia_dialog_type4.setOnClickListener(this);
		iv_tortenia_dialog_type5.setOnClickListener(this);
		iv_tortenia_dialog_type6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch sets the type before calling dismiss, so code reacting to the dismissal
		// already sees the new value. A new Random is made on each tap of the sixth image.
		switch (v.getId())
		{
			case R.id.tortenia_type_dialog_type1:
				setSELECTED_TYPE(1);
				dismiss();
				break;
			case R.id.tortenia_type_dialog_type2:
				setSELECTED_TYPE(2);
				dismiss();
				break;
			case R.id.tortenia_type_dialog_type3:
				setSELECTED_TYPE(3);
				dismiss();
				break;
			case R.id.tortenia_type_dialog_type4:
				setSELECTED_TYPE(4);
				dismiss();
				break;
			case R.id.tortenia_type_dialog_type5:
				setSELECTED_TYPE(5);
				dismiss();
				break;
			case R.id.tortenia_type_dialog_type6:
				// random type from 1 to 5
				Random random = new Random();
				setSELECTED_TYPE(random.nextInt(5)+1);
				dismiss();
				break;
		}
	}

	public int getSELECTED_TYPE() {
		return SELECTED_TYPE;
	}

	/**
	 * Public, so a caller can put the value back to -1 before showing the dialog again.
	 */
	public void setSELECTED_TYPE(int SELECTED_TYPE) {
		this.SELECTED_TYPE = SELECTED_TYPE;
	}
}
