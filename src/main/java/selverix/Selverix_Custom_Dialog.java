/*
 * A full-screen dialog that collects a message and an image. On submit it either closes at once,
 * when a preset gift id is set, or compresses the chosen image, uploads it to Firebase Storage,
 * stores the download URL and closes. The caller supplies the image through setCustomGiftImage and
 * setGiftImageSet, because the preview click only launches a cropper whose result goes to the host
 * Activity. After dismissal the caller reads getText, isCustomGiftSet and getmUploadedPath.
 * isUploading blocks a second submit while the compress, upload and URL chain runs. The
 * compression error, stream-open and upload failure paths reset it, hide the progress view and
 * restore the submit label.
 */
package selverix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.velraria.kiddingapp3.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import community.common.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class Selverix_Custom_Dialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mPreviewText;
    private ImageView mPreviewImage;
    private Button mCancelButton,mOpenListButton,mSubmitButton;
    private StorageReference mStorage;
    private File mImageFile;
    /**
     * Set true when uploadImage starts and set back to false only on the failure paths; on success
     * the dialog is dismissed with it still true.
     */
    private Boolean isUploading = false;
    private View mProgressCircle = null;
    /**
     * Captured from the preview text on every submit click, even when the submit is then refused,
     * so getText returns whatever was typed at the last submit.
     */
    private String mGiftText = "";
    private static final int MENU_PRESET_PICS = Menu.FIRST;
    private static final int MENU_UPLOAD_PICS = MENU_PRESET_PICS + 1;
    private Selverix_Preset_Dialog mPresetDialog = null;
    private Selverix_Custom_List_Dialog mListDialog = null;
    private int presetSelectedID = -1;
    UploadTask uploadTask;

    /**
     * Changed only through setGiftImageSet; while it is false, submit refuses with a toast.
     */
    private Boolean isGiftImageSet = false;
    /**
     * Becomes true only after an uploaded file's download URL arrives; the cancel button sets it
     * false before closing.
     */
    private Boolean isCustomGiftSet = false;
    private Boolean isCustomUsedGiftSet = false;

    /**
     * A value of -1 means no preset; any other value makes submit close the dialog without
     * compressing or uploading.
     */
    private int CustomPresetGiftID = -1;
    private Selverix_Custom_Item mSelectedUsedItem;

    /**
     * Builds the dialog with the full_screen_dialog style. The title feature must be requested
     * before setContentView, and the window is stretched to match its parent only after the
     * content is set.
     */
    public Selverix_Custom_Dialog(final Context mContext) {
        super(mContext, R.style.full_screen_dialog);

        Log.e("SELVERIX","CREATE Selverix_Custom_Dialog");

        this.mContext = mContext;
        mStorage = FirebaseStorage.getInstance("gs://app-bucket.example").getReference();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selverix_custom_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        //FIND ELEMENTS
        mPreviewText = (TextView) findViewById(R.id.selverix_custom_preview_text);
        mPreviewImage = (ImageView) findViewById(R.id.selverix_custom_preview_image);
        mProgressCircle = findViewById(R.id.selverix_custom_progress);
        // Hidden at start and made visible only while an upload is running.
        mProgressCircle.setVisibility(View.INVISIBLE);

        // The dialog acts as the context-menu creator for the preview image, and context-menu
        // picks come back through onMenuItemSelected.
        mPreviewImage.setOnCreateContextMenuListener(this);
        registerForContextMenu(mPreviewImage);

        mCancelButton = (Button) findViewById(R.id.selverix_custom_cancel_button);
        mOpenListButton = (Button) findViewById(R.id.selverix_custom_db_button);
        // Hidden at start; it still has the click listener, but onClick has no case for its id, so
        // a click would do nothing.
        mOpenListButton.setVisibility(View.GONE);

        mSubmitButton = (Button) findViewById(R.id.selverix_custom_submit_button);

        mPreviewImage.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mOpenListButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    /**
     * Expects mImageFile to have been set through setCustomGiftImage. Compression reports its
     * result asynchronously, and each compressed file then starts its own Storage upload.
     */
    public void uploadImage(){

        isUploading = true;
        mProgressCircle.setVisibility(View.VISIBLE);

        Luban.compress(mContext, mImageFile)
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() { }
                    @Override
                    public void onSuccess(List<File> fileList) {

                        // Every file in the list is uploaded separately, and each file whose
                        // download URL arrives overwrites the stored URL and calls dismiss.
                        for(int i=0; i< fileList.size();i++){

                            String uid = UUID.randomUUID().toString();
                            // keep the original file extension
                            String fileName =  fileList.get(i).getName().substring(fileList.get(i).getName().lastIndexOf("."));
                            // The yyMMddHHmm pattern gives a ten-digit minute stamp, followed by
                            // an underscore, the random UUID and the extension, so two uploads in
                            // the same minute still get different names.
                            fileName = new SimpleDateFormat("yyMMddHHmm").format(new Date()) +"_"+ uid + fileName;

                            Util.log("compressing Success!! : " + fileList.size() + " fileName : " + fileName);

                            // Every upload lands in the kiddingapp_selverix folder under the
                            // bucket root.
                            final StorageReference imagesRef = mStorage.child("kiddingapp_selverix").child(fileName);

                            try {
                                InputStream stream = new FileInputStream(fileList.get(i));
                                // The field keeps only the most recent task when several files are
                                // uploaded.
                                uploadTask = imagesRef.putStream(stream);

                                uploadTask.addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception exception) {
                                        // Handle unsuccessful uploads

                                        Util.log("Upload error : " + exception.getMessage());
                                        isUploading = false;
                                        mProgressCircle.setVisibility(View.INVISIBLE);
                                        mSubmitButton.setText("적 용");

                                        Toast.makeText(mContext,"사진을 올리는데 오류가 발생했어요..ㅠ_ㅠ",Toast.LENGTH_SHORT).show();

                                    }
                                }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                        // A finished upload is not enough: the gift counts as set,
                                        // and its URL is stored, only once the download URL
                                        // request succeeds.
                                        imagesRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                            @Override
                                            public void onSuccess(Uri uri) {
                                                Util.log("Download URL : " + uri.getPath());
                                                Util.log("Download URL : " + uri.toString());
                                                isCustomGiftSet = true;
                                                setmUploadedPath(uri.toString());
                                                dismiss();

                                            }
                                        });


                                    }
                                });

                            } catch (FileNotFoundException e) {
                                // Reached when the compressed file cannot be opened; the UI state
                                // is reset so the user can submit again.
                                e.printStackTrace();
                                Toast.makeText(mContext,"사진을 올리는데 오류가 발생했어요..ㅠ_ㅠ",Toast.LENGTH_SHORT).show();
                                isUploading = false;
                                mProgressCircle.setVisibility(View.INVISIBLE);
                                mSubmitButton.setText("적 용");

                            }
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A compression error resets the same state as an upload failure, but
                        // shows no toast.
                        e.printStackTrace();
                        isUploading = false;
                        mProgressCircle.setVisibility(View.INVISIBLE);
                        mSubmitButton.setText("적 용");
                    }
                });
    }

    /**
     * Context-menu selections arrive through the window callback with FEATURE_CONTEXT_MENU and are
     * routed to onContextItemSelected; every other feature goes to the default handling.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (featureId == Window.FEATURE_CONTEXT_MENU)
            return onContextItemSelected(item);
        else
            return super.onMenuItemSelected(featureId, item);
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.selverix_custom_submit_button:
                mGiftText = mPreviewText.getText().toString();

                // The upload check comes before validation, so taps during an upload only show the
                // wait toast.
                if(isUploading == true){
                    Toast.makeText(mContext,"이미지 업로드 중입니다. 기다려주세요!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removing spaces and then trimming makes input such as "  \n " count as empty: it
                // becomes "\n" and then "".
                if(mGiftText.replace(" ","").trim().equals("")){
                    Toast.makeText(mContext,"낚시 메시지들을 입력해 주세요!",Toast.LENGTH_SHORT).show();
                }
                else if(isGiftImageSet == false){
                    Toast.makeText(mContext,"낚시할 사진을 넣어 주세요!",Toast.LENGTH_SHORT).show();
                }else{
                    //upload gift
                    if(CustomPresetGiftID != -1){

                        // With a preset gift chosen, no upload happens and isCustomGiftSet stays
                        // as it was.
                        dismiss();

                    }else{
                        // The label changes before uploadImage, because the failure paths restore
                        // it.
                        mSubmitButton.setText("업로드 중..");
                        uploadImage();
                    }
                }
                break;

            case R.id.selverix_custom_preview_image:

                // Opens the cropper with a fixed 3:4 ratio. It casts mContext to Activity, so the
                // dialog must be built with an Activity context, and the crop result is delivered
                // to that Activity rather than to this dialog.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(3,4)
                        .setFixAspectRatio(true)
                        .start((Activity)mContext);

                break;

            case R.id.selverix_custom_cancel_button:
                // Cancel clears the custom flag so the caller does not treat an earlier upload as
                // chosen.
                isCustomGiftSet = false;
                dismiss();
                break;
        }
    }


    /**
     * Stores the file for a later upload and shows it with Glide. It does not set isGiftImageSet,
     * so the caller must also call setGiftImageSet(true) or submit stays refused.
     */
    public void setCustomGiftImage(File imageFile){


        this.mImageFile = imageFile;
        Glide.with(mContext).load(mImageFile).into(mPreviewImage);
    }
    public void setGiftImageSet(Boolean mGiftImageSet){
        this.isGiftImageSet = mGiftImageSet;

    }
    public String getText(){
        return mGiftText;
    }
    public Boolean isCustomGiftSet(){
        return isCustomGiftSet;
    }

    public Boolean isCustomUsedGiftSet(){
        return isCustomUsedGiftSet;
    }
    public Selverix_Custom_Item getmSelectedUsedItem() {
        return mSelectedUsedItem;
    }
    public int CustomPresetGiftID(){
        return CustomPresetGiftID;
    }

    /**
     * Holds the download URL string from a successful upload, and stays null until one succeeds.
     */
    private String mUploadedPath;

    public void setmSelectedUsedItem(Selverix_Custom_Item mSelectedUsedItem) {
        this.mSelectedUsedItem = mSelectedUsedItem;
    }

    public String getmUploadedPath() {
        return mUploadedPath;
    }

    public void setmUploadedPath(String mUploadedPath) {
        this.mUploadedPath = mUploadedPath;
    }
}
