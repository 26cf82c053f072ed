/*
 * Dialog that shows a grid of preset images and a close button, and reports which one was tapped.
 * Every image and the close button use this dialog as their click listener. A click stores the
 * clicked view's resource id in "menuResId" and dismisses the dialog, so the caller reads the
 * choice through getSelectedMenuID after the dialog closes. "menuResId" is -1 until a click, and
 * the close button records its own id like any preset.
 */
package selverix;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

public class Selverix_Preset_Dialog extends Dialog implements View.OnClickListener {

    ImageView mKaPay;

    /**
     * Holds a view id from the dialog layout, or -1 before any click. It is not reset when the
     * dialog is shown again, so an earlier choice stays readable.
     */
    int menuResId = -1;

    ImageView mChicken;
    ImageView mCoffee;
    ImageView mLolRP;
    ImageView mMoonsang;
    ImageView mMovie;
    ImageView mNoteBook;
    ImageView mOverWatch;
    ImageView mPhone;
    ImageView mPizza;

    ImageView mAirTicket;
    ImageView mBTS;
    ImageView mEXO;
    ImageView mGrocery;
    ImageView mIOI;
    ImageView miPhone;
    ImageView mMineCraft;
    ImageView mPS4VR;
    ImageView mTwice;
    ImageView mWannaone;
    ImageView mBitcoin;
    ImageView mRokRuby;
    ImageView mRokHeadPart;
    ImageView mGoogleGift100000;
    ImageView mNewYear;
    ImageView mRokHead;

    ImageView mAPt;
    ImageView mBananaMilk;
    ImageView mSquidGame;
    ImageView mBdayCake;
    ImageView mChristmas;

    Button mCloseButton;

    public Selverix_Preset_Dialog(Context context) {
        super(context);
        // The layout must be set before the lookups below, since findViewById searches the
        // dialog's current content view.
        setContentView(R.layout.selverix_preset_dialog);

        // Each id must exist in selverix_preset_dialog; a missing one returns null and the
        // setOnClickListener call for it throws a NullPointerException.
        mChicken = (ImageView) findViewById(R.id.selverix_btnChiken);
        mCoffee = (ImageView) findViewById(R.id.selverix_btnCoffee);
        mLolRP = (ImageView) findViewById(R.id.selverix_btnlolRP);
        mMoonsang = (ImageView) findViewById(R.id.selverix_btnMoonsang);
        mMovie = (ImageView) findViewById(R.id.selverix_btnMovie);
        mNoteBook = (ImageView) findViewById(R.id.selverix_btnNoteBook);
        mOverWatch = (ImageView) findViewById(R.id.selverix_btnOverwatch);
        mPhone = (ImageView) findViewById(R.id.selverix_btnPhone);
        mPizza = (ImageView) findViewById(R.id.selverix_btnPizza);

        mAirTicket = (ImageView) findViewById(R.id.selverix_btnAirTicket);
        mBTS = (ImageView) findViewById(R.id.selverix_btnBTS);
        mEXO = (ImageView) findViewById(R.id.selverix_btnEXO);
        mGrocery = (ImageView) findViewById(R.id.selverix_btnGrocery);
        mIOI = (ImageView) findViewById(R.id.selverix_btnIOI);
        miPhone = (ImageView) findViewById(R.id.selverix_btnIPHONE);
        mMineCraft = (ImageView) findViewById(R.id.selverix_btnMinecraft);
        mPS4VR = (ImageView) findViewById(R.id.selverix_btnPS4VR);
        mTwice = (ImageView) findViewById(R.id.selverix_btnTWICE);
        mWannaone = (ImageView) findViewById(R.id.selverix_btnWannaone);
        mBitcoin = (ImageView) findViewById(R.id.selverix_btnBitcoin);
        mRokRuby = (ImageView) findViewById(R.id.selverix_btnRok);
        mRokHeadPart = (ImageView) findViewById(R.id.selverix_btnRokHeadPart);
        mGoogleGift100000 = (ImageView) findViewById(R.id.selverix_btnGooglePlay100000);
        mNewYear = (ImageView) findViewById(R.id.selverix_btnNewYear);
        mRokHead = (ImageView) findViewById(R.id.selverix_btnROKHead);

        mAPt = (ImageView) findViewById(R.id.selverix_btnAPt);
        mBananaMilk = (ImageView) findViewById(R.id.selverix_btnBananaMilk);
        mSquidGame = (ImageView) findViewById(R.id.selverix_btnSquidGame);
        mBdayCake = (ImageView) findViewById(R.id.selverix_btnBirdayCake);
        mChristmas = (ImageView) findViewById(R.id.selverix_btnChristmas);

        mCloseButton = (Button) findViewById(R.id.selverix_preset_dialog_close);

        // All 30 preset images are wired to the same handler, which tells them apart only by view
        // id.
        mChicken.setOnClickListener(this);
        mCoffee.setOnClickListener(this);
        mLolRP.setOnClickListener(this);
        mMoonsang.setOnClickListener(this);
        mMovie.setOnClickListener(this);
        mNoteBook.setOnClickListener(this);
        mOverWatch.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mPizza.setOnClickListener(this);

        mAirTicket.setOnClickListener(this);
        mBTS.setOnClickListener(this);
        mEXO.setOnClickListener(this);
        mGrocery.setOnClickListener(this);
        mIOI.setOnClickListener(this);
        miPhone.setOnClickListener(this);
        mMineCraft.setOnClickListener(this);
        mPS4VR.setOnClickListener(this);
        mTwice.setOnClickListener(this);
        mRokRuby.setOnClickListener(this);
        mGoogleGift100000.setOnClickListener(this);
        mNewYear.setOnClickListener(this);
        mRokHeadPart.setOnClickListener(this);
        mWannaone.setOnClickListener(this);
        mBitcoin.setOnClickListener(this);
        mRokHead.setOnClickListener(this);

        mAPt.setOnClickListener(this);
        mBananaMilk.setOnClickListener(this);
        mSquidGame.setOnClickListener(this);
        mBdayCake.setOnClickListener(this);
        mChristmas.setOnClickListener(this);

        // The close button goes through the same handler, so its id is stored too; a caller must
        // compare against R.id.selverix_preset_dialog_close to tell a cancel from a preset.
        mCloseButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The stored value is the layout id itself; for example tapping the pizza image stores
        // R.id.selverix_btnPizza.
        menuResId = view.getId();
        // Closing by back press or an outside touch does not pass through here, so "menuResId"
        // keeps its previous value, which is -1 on the first showing.
        this.dismiss();
    }

    /**
     * Package-private accessor, meaningful only after the dialog has been dismissed; callers map
     * the returned id to a preset.
     */
    int getSelectedMenuID() {
        return menuResId;
    }
}
