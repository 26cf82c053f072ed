/*
 * A dialog that records an image path and two text values passed at construction, and reports
 * whether it was closed with the back key and a result type. The path, texts and result type are
 * static fields, so they are shared by every instance, and building a new dialog overwrites the
 * values all of them see.
 */
package selverix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Selverix_Custom_Upload_Dialog extends Dialog {

    /**
     * Holds an image path and a reference to the dialog that created it.
     */
    public class uploadThread extends Thread{
        private String img_path;
        Selverix_Custom_Upload_Dialog mDialog;

        public uploadThread(String img_path, Selverix_Custom_Upload_Dialog dialog){
            this.img_path = img_path;
            this.mDialog = dialog;
        }

        @Override
        public void run() {



        }
    }

    private static final String LOG_TAG = "SELVERIX";


    private LinearLayout.LayoutParams lp = null;
    private static String img_Path = "";
    private static String text = "";
    private static String textlast = "";

    private static int Result_TYPE = -1;
    /**
     * Declared static, so it holds no implicit reference to an outer dialog instance; the context,
     * text view, dialog and name it keeps are passed in explicitly.
     */
    public static class ThreadHandler extends Handler {

        Context mContext;
        TextView mProgressText;
        Selverix_Custom_Upload_Dialog mDialog;
        String name;

        ThreadHandler(Context context, TextView textView, Selverix_Custom_Upload_Dialog dialog, String n) {

            this.mContext = context;
            this.mProgressText = textView;
            this.mDialog = dialog;
            this.name = n;
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    private LinearLayout mMainLayout;
    private LinearLayout mBasicInfoLayout;
    private LinearLayout mProgressLayout;
    private TextView mProgressText;
    private Handler mThreadHandler;

    private Button btn_cancel;
    private Thread mAddThred;

    private Context mContext;

    private Boolean isBackpressed = false;
    /**
     * super.onBackPressed cancels the dialog first, and the flag then records that the back key,
     * not some other path, closed it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        isBackpressed = true;
    }

    public Boolean isBackPressed(){
        return isBackpressed;
    }

    /**
     * Reads the shared static value, which starts at -1.
     */
    public int getResultType(){
        return Result_TYPE;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

    }

    /**
     * Writing the static fields here replaces the values held for every other instance of this
     * dialog.
     */
    public Selverix_Custom_Upload_Dialog(Context context, String img_path, String t,String tl) {
        super(context);
        mContext = context;
        img_Path = img_path;

        text = t;
        textlast = tl;

    }

    public void uploadProfile(String uid){


    }


}
