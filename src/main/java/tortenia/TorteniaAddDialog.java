/*
 * A full-screen dialog for entering or editing a named record with up to five text values. The
 * constructor creates five text views, tags them brain1 to brain5, and hands the first BRAIN_TYPE
 * of them to a TorteniaView together with the result layout. Tapping the name or a value opens an
 * AlertDialog with an EditText prefilled from that view, and saving the prompt writes the text
 * back. The save button checks that the name and the first BRAIN_TYPE values are non-empty, then
 * inserts (add mode) or updates the row at modifyDBID through TorteniaDB, requeries the caller's
 * cursor and dismisses.
 */
package tortenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

import info.hoang8f.widget.FButton;

public class TorteniaAddDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private TorteniaView mBrainView;
    private AutoResizeTextView mName;
    private AutoResizeTextView mBrainValue1;
    private AutoResizeTextView mBrainValue2;
    private AutoResizeTextView mBrainValue3;
    private AutoResizeTextView mBrainValue4;
    private AutoResizeTextView mBrainValue5;
    private RelativeLayout mBrainLayout;
    private FButton mSaveButton;
    /**
     * Number of values in use, 1 to 5 in the switches below; any other number matches no case, so
     * no value views are handed over and the value check on save passes.
     */
    private int BRAIN_TYPE = -1;
    /**
     * Set true only after a successful insert in add mode; the caller reads it after dismissal to
     * decide whether to reload its list.
     */
    private Boolean isBrainSaved = false;
    private Boolean isAddMode = false;
    private RelativeLayout.LayoutParams tvparams1;
    private RelativeLayout.LayoutParams tvparams2;
    private RelativeLayout.LayoutParams tvparams3;
    private RelativeLayout.LayoutParams tvparams4;
    private RelativeLayout.LayoutParams tvparams5 = null;
    /**
     * Row id to update in edit mode, set by setBrainValues; stays -1 in add mode.
     */
    private long modifyDBID = -1;
    /**
     * The caller's list cursor, requeried after a save so its rows show the change.
     */
    private Cursor mCursor;

    public TorteniaAddDialog(Boolean isAddMode, Activity pActivity, int type, Cursor mCursor) {
        super(pActivity, R.style.full_screen_dialog);

        mActivity = pActivity;
        BRAIN_TYPE = type;
        this.mCursor = mCursor; // 리스트 갱신을위해 리스트 커서 얻어오기
        this.isAddMode = isAddMode;

        setContentView(R.layout.tortenia_add_dialog);

        mName = (AutoResizeTextView) findViewById(R.id.tortenia_name);
        mName.setOnClickListener(this);

        mSaveButton = (FButton) findViewById(R.id.tortenia_savebtn);
        mSaveButton.setButtonColor(Color.parseColor("#00274d"));
        mSaveButton.setOnClickListener(this);

        mBrainLayout = (RelativeLayout) findViewById(R.id.brain_result_layout);

        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The value views are created in code, so all five exist whatever BRAIN_TYPE is; the
        // unused ones keep empty text.
        mBrainValue1 = new AutoResizeTextView(mActivity);
        mBrainValue2 = new AutoResizeTextView(mActivity);
        mBrainValue3 = new AutoResizeTextView(mActivity);
        mBrainValue4 = new AutoResizeTextView(mActivity);
        mBrainValue5 = new AutoResizeTextView(mActivity);

        mBrainValue1.setMaxLines(3);
        mBrainValue2.setMaxLines(3);
        mBrainValue3.setMaxLines(3);
        mBrainValue4.setLines(3);
        mBrainValue5.setMaxLines(3);

        mBrainValue1.setOnClickListener(this);
        mBrainValue2.setOnClickListener(this);
        mBrainValue3.setOnClickListener(this);
        mBrainValue4.setOnClickListener(this);
        mBrainValue5.setOnClickListener(this);

        // These tags are how onClick tells the value views apart, since views created in code
        // carry no id unless one is set.
        mBrainValue1.setTag("brain1");
        mBrainValue2.setTag("brain2");
        mBrainValue3.setTag("brain3");
        mBrainValue4.setTag("brain4");
        mBrainValue5.setTag("brain5");

        mBrainValue1.setText("");
        mBrainValue2.setText("");
        mBrainValue3.setText("");
        mBrainValue4.setText("");
        mBrainValue5.setText("");

        mBrainView = new TorteniaView(mActivity, mBrainLayout);

        // Each case passes exactly the first BRAIN_TYPE value views to TorteniaView; the rest are
        // not passed on.
        switch (BRAIN_TYPE) {
            case 1:
                mBrainView.setBrainValues(mBrainValue1, tvparams1);
                break;
            case 2:
                mBrainView.setBrainValues(mBrainValue1, mBrainValue2, tvparams1, tvparams2);
                // In the two-value layout the second value gets a translucent light background;
                // the color string is ARGB with alpha e8.
                mBrainValue2.setBackgroundColor(Color.parseColor("#e8def4ff"));
                break;
            case 3:
                mBrainView.setBrainValues(mBrainValue1, mBrainValue2, mBrainValue3,
                        tvparams1, tvparams2, tvparams3);
                break;
            case 4:
                mBrainView.setBrainValues(mBrainValue1, mBrainValue2, mBrainValue3, mBrainValue4,
                        tvparams1, tvparams2, tvparams3, tvparams4);
                break;
            case 5:
                mBrainView.setBrainValues(mBrainValue1, mBrainValue2, mBrainValue3, mBrainValue4, mBrainValue5,
                        tvparams1, tvparams2, tvparams3, tvparams4, tvparams5);
                break;

        }
    }

    /**
     * Fills the dialog for editing: dbid becomes the update target and all five views get text,
     * including views not shown for smaller types. Call it before the user saves in edit mode so
     * modifyDBID holds the row id.
     */
    public void setBrainValues(long dbid, String name, String brainvalue1, String brainvalue2, String brainvalue3, String brainvalue4, String brainvalue5) {
        this.modifyDBID = dbid;
        mName.setText(name);
        mBrainValue1.setText(brainvalue1);
        mBrainValue2.setText(brainvalue2);
        mBrainValue3.setText(brainvalue3);
        mBrainValue4.setText(brainvalue4);
        mBrainValue5.setText(brainvalue5);
    }

    @Override
    public void onClick(View v) {
        // 선택된 View id, tag 설정
        final int id = v.getId();
        // String.valueOf turns a null tag into "null", so the untagged name view and save button
        // never match the brain tags below.
        final String tag = String.valueOf(v.getTag());
        GlobalUtil.Log("Select Brain! id : " + id);
        if (id == R.id.tortenia_savebtn) {
            Boolean isEmpty = false;
            final String name = mName.getText().toString();
            String value1 = mBrainValue1.getText().toString();
            String value2 = mBrainValue2.getText().toString();
            String value3 = mBrainValue3.getText().toString();
            String value4 = mBrainValue4.getText().toString();
            String value5 = mBrainValue5.getText().toString();

            // The name is checked first; an empty name shows its own message and the values are
            // not checked.
            if (!TextUtils.isEmpty(name)) {
                // Cases fall through with no break until case 1, so every value from BRAIN_TYPE
                // down is checked. Type 3 checks value3, value2 and value1, while value4 and
                // value5 may stay empty.
                switch (BRAIN_TYPE) {
                    case 5:
                        if (TextUtils.isEmpty(value5)) {
                            isEmpty = true;
                        }
                    case 4:
                        if (TextUtils.isEmpty(value4)) {
                            isEmpty = true;
                        }
                    case 3:
                        if (TextUtils.isEmpty(value3)) {
                            isEmpty = true;
                        }
                    case 2:
                        if (TextUtils.isEmpty(value2)) {
                            isEmpty = true;
                        }
                    case 1:
                        if (TextUtils.isEmpty(value1)) {
                            isEmpty = true;
                        }
                        break;
                }

                if (!isEmpty) {
                    // DB
                    TorteniaDB torteniaDB = new TorteniaDB(mActivity);
                    // A fresh helper is opened for this save and closed after the insert or
                    // update.
                    torteniaDB.open();

                    if (isAddMode) {

                        // PURPOSE : DB 정상 확인하기 위한 로직
                        if (TorteniaUtils.CheckFakeDB(mActivity, name)) {
                            // The insert runs only when TorteniaUtils.CheckFakeDB returns true for
                            // the name; otherwise the dialog stays open and this code shows no
                            // message.
                            torteniaDB.insertTortenia(name, value1, value2, value3, value4, value5);
                            // requery refreshes the caller's cursor in place so its list adapter
                            // sees the new row.
                            mCursor.requery();
                            Toast.makeText(mActivity, R.string.tortenia_save_success, Toast.LENGTH_SHORT).show();
                            isBrainSaved = true;
                            dismiss();
                        }
                    } else {
                        // Edit mode updates the row at modifyDBID and dismisses without setting
                        // isBrainSaved, so getBrainSaved returns false after an edit.
                        torteniaDB.updateTortenia(modifyDBID, name, value1, value2, value3, value4, value5);
                        Toast.makeText(mActivity, R.string.tortenia_modify_success, Toast.LENGTH_SHORT).show();
                        mCursor.requery();
                        dismiss();
                    }
                    torteniaDB.close();

                } else {
                    Toast.makeText(mActivity, R.string.tortenia_there_is_empty_value, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, R.string.tortenia_put_your_name_please, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other clicked view, the name or a value view, opens a text prompt for that view.
            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
            alert.setTitle(R.string.tortenia_make_brain);
            if (id == R.id.tortenia_name) {
                alert.setMessage(R.string.tortenia_put_your_name); // 두뇌 이름 입력 메시지
            } else {
                alert.setMessage(R.string.tortenia_put_brain_value); // 두뇌 값 입력 메시지
            }

            // The EditText starts with the clicked view's current text; the same id and tag chain
            // in the save listener picks the view that receives the result.
            final EditText name = new EditText(mActivity);

            if (id == R.id.tortenia_name) {
                name.setText(mName.getText());
            } else if (tag.equals(mBrainValue1.getTag())) {
                name.setText(mBrainValue1.getText());
            } else if (tag.equals(mBrainValue2.getTag())) {
                name.setText(mBrainValue2.getText());
            } else if (tag.equals(mBrainValue3.getTag())) {
                name.setText(mBrainValue3.getText());
            } else if (tag.equals(mBrainValue4.getTag())) {
                name.setText(mBrainValue4.getText());
            } else if (tag.equals(mBrainValue5.getTag())) {
                name.setText(mBrainValue5.getText());
            }

            alert.setView(name);

            // The listener captures id and tag from this click, so the text goes back to the view
            // that opened the prompt.
            alert.setPositiveButton(R.string.global_save, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = name.getText().toString();
                    if (id == R.id.tortenia_name) {
                        mName.setText(value);
                    } else if (tag.equals(mBrainValue1.getTag())) {
                        mBrainValue1.setText(value);
                    } else if (tag.equals(mBrainValue2.getTag())) {
                        mBrainValue2.setText(value);
                    } else if (tag.equals(mBrainValue3.getTag())) {
                        mBrainValue3.setText(value);
                    } else if (tag.equals(mBrainValue4.getTag())) {
                        mBrainValue4.setText(value);
                    } else if (tag.equals(mBrainValue5.getTag())) {
                        mBrainValue5.setText(value);
                    }
                }
            });

            // Cancel closes the prompt and leaves the view's text unchanged.
            alert.setNegativeButton(R.string.global_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            alert.show();
        }
    }

    /**
     * Read by the caller after dismissal; true only after an add-mode insert.
     */
    public Boolean getBrainSaved() {
        return isBrainSaved;
    }

}
