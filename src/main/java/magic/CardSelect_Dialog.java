/*
 * Dialog for one card, in two forms, each chosen by a constructor. The confirm form's yes button
 * restarts CardSelectMagic_Second with the card's short name. The result form shows the tapped
 * card next to a success or failure image. Both forms read the card at index pId from the given
 * name list, so pId must be in range.
 */
package magic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

public class CardSelect_Dialog extends Dialog {
	private ImageView mCardImage;
	private Button mYes, mNo;
	private Context mContext;
	private int id;
	private String card;
	private ImageView mCardResultImage;

	public CardSelect_Dialog(Context pContext, int pId, ArrayList<String> pCardStingArray) {
		super(pContext);
		mContext = pContext;
		id = pId;
		card = pCardStingArray.get(pId);
		setContentView(R.layout.magic_card_select_dialog);
		mCardImage = (ImageView) findViewById(R.id.card_select_dialog_imageview);
		mYes = (Button) findViewById(R.id.card_select_dialog_yes);
		mNo = (Button) findViewById(R.id.card_select_dialog_no);

		Log.i("SEOK", "v.get ID : " + pId + " string : " + pCardStingArray.get(pId));

		mCardImage.setImageResource(CardSelectMagic_Utilz.getImagePath(pCardStingArray.get(pId)));

		mYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CardSelectMagic_Second.class);
				// substring(5) drops the five-character "card_" prefix, e.g. "card_h7" becomes
				// "h7".
				intent.putExtra("card", card.substring(5));
				mContext.startActivity(intent);
				dismiss();
			}
		});

		mNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public CardSelect_Dialog(Context pContext, int pId, ArrayList<String> pCardStingArray,
			String pSelectedCardStr) {
		super(pContext);
		id = pId;
		// Adds back the prefix stripped when the card was chosen, so "h7" becomes "card_h7" and
		// can equal the list entry exactly.
		String correctAnswer = "card_" + pSelectedCardStr;
		
		setContentView(R.layout.magic_card_select_dialog_result);
		mCardImage = (ImageView) findViewById(R.id.card_select_dialog_imageview);
		mCardResultImage = (ImageView) findViewById(R.id.card_select_dialog_imageview_result);

		mCardImage.setImageResource(CardSelectMagic_Utilz.getImagePath(pCardStingArray.get(pId)));
		if (correctAnswer.equals(pCardStingArray.get(pId))) {
			mCardResultImage.setImageResource(R.drawable.card_select_success);
		} else {
			mCardResultImage.setImageResource(R.drawable.card_select_failed);
		}
	}

}
