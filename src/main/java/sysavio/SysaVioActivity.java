/*
 * Lets the user place sticker images over a photo from the gallery and then save the two layers as
 * one image. onCreate opens a content picker for an image and queues the first sticker. The
 * opacity bar and save button are wired only when a picture result arrives, so they do nothing
 * before one is chosen. Stickers picked from the options menu come back as resource ids and are
 * added to the same MotionView. Saving reads the drawing caches of both views, works out the
 * photo's scale, and passes both bitmaps to SysaVioUtilz.combineImages.
 */
package sysavio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.handorid.photosticker.viewmodel.Layer;
import com.handorid.photosticker.widget.MotionView;
import com.handorid.photosticker.widget.entity.ImageEntity;
import com.velraria.kiddingapp3.R;

public class SysaVioActivity extends AppCompatActivity {

    /**
     * Request codes let onActivityResult tell a sticker selection from a gallery pick.
     */
    public static final int SELECT_STICKER_REQUEST_CODE = 123;
    public static final int TAKE_GALLERY = 456;

    public MotionView motionView;
    /**
     * Filled from the background view's drawing cache each time save is pressed; null until then.
     */
    public Bitmap Back = null;
    public ImageView mBackImage;
    public SeekBar mOpacityBar;
    /**
     * Set to the latest progress value in onProgressChanged.
     */
    public int alpha = 80; // 투명도 초기값

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysavio_combine_activity);

        motionView = (MotionView) findViewById(R.id.main_motion_view);
        mBackImage = (ImageView) findViewById(R.id.comebineghost_backimage);

        // The picker is launched on every onCreate, including when the activity is recreated.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, TAKE_GALLERY);

        //제1 고스트
        addSticker(R.drawable.ghost_part_01);
    }

    private void addSticker(final int stickerResId) {
        // Posting to the view delays the work until it has run its layout, so getWidth and
        // getHeight give the view's real size instead of zero.
        motionView.post(new Runnable() {
            @Override
            public void run() {
                Layer layer = new Layer();
                // Decodes the full drawable resource on each call, so adding the same sticker
                // twice gives two separate bitmaps and entities.
                Bitmap sticker_bitmap = BitmapFactory.decodeResource(getResources(), stickerResId);
                ImageEntity image = new ImageEntity(layer, sticker_bitmap, motionView.getWidth(), motionView.getHeight());
                motionView.addEntityAndPosition(image);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.main_add_sticker) {
            // The chosen sticker id comes back through onActivityResult under
            // SELECT_STICKER_REQUEST_CODE.
            startActivityForResult(new Intent(this, GhostStickerSelectActivity.class), SELECT_STICKER_REQUEST_CODE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result is dropped for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 스티커 추가
        if (requestCode == SELECT_STICKER_REQUEST_CODE && data != null) {
            // 0 is the fallback when the extra is absent, and the check below skips it.
            final int stickerId = data.getIntExtra("extra_sticker_id", 0);
            if (stickerId != 0) {
                addSticker(stickerId);
            }
        }


        // 배경 이미지 불러오기
        if (requestCode == TAKE_GALLERY && data != null) {
            final Uri selectedImageUri = data.getData();

            if (selectedImageUri != null) {
                try {
                    // 화면 채우기
                    Glide.with(this).load(selectedImageUri).into(mBackImage);


                    //투명도 조절바 추가
                    mOpacityBar = (SeekBar) findViewById(R.id.ghost_opacity);
                    // A new listener replaces the old one each time another picture is chosen.
                    mOpacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            Log.i("SEOK", " Progress Changed : " + progress);
                            // Opacity goes only to the currently selected sticker, then the view
                            // is redrawn.
                            motionView.getSelectedEntity().setAlpha(progress);
                            motionView.updateUI();
                            alpha = progress;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    Button saveButton = (Button) findViewById (R.id.SysaVioInflaterSavetBtn);
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drawing caches are built before they are read, so each holds the
                            // current on-screen content.
                            motionView.buildDrawingCache();
                            mBackImage.buildDrawingCache();
                            Back = mBackImage.getDrawingCache();
                            // Indexes 0, 1 and 2 are read as the left, top and width of the bitmap
                            // shown inside mBackImage.
                            int[] back_actual_values = SysaVioUtilz.getBitmapPositionInsideImageView(mBackImage);

                            Log.i("SEOK", back_actual_values[0] + " // " + back_actual_values[1] + " // " + back_actual_values[2] +
                                    " // " + back_actual_values[3]);

                            int[] values = SysaVioUtilz.getBitmapPositionInsideMotionView(motionView);

                            // In an Android Matrix, values 2 and 5 are the x and y translation,
                            // and values 0 and 4 are the x and y scale.
                            Matrix matrix = motionView.getSelectedEntity().getMatrix();
                            float temp[] = new float[9];
                            matrix.getValues(temp);
                            float move_x = temp[2];
                            float move_y = temp[5];

                            Log.i("SEOK" , move_x + " // " + move_y + " // " + temp[0] + " // " +temp[4]);
                            // Ratio of the cached bitmap width to the displayed width. For
                            // example, 1080 / 540 gives 2.0, so a sticker 200 wide maps to 400.
                            double scale = (float)Back.getWidth() / (float)back_actual_values[2];
                            Log.i("SEOK", "Back.getWidth = "+Back.getWidth() + " back_actual_values[2] : "+back_actual_values[2]);
                            int target_ghost_width = (int)(values[2] * scale);
                            int target_ghost_height = (int)(values[3] * scale);
                            // The sticker offset is taken relative to the photo's left and top
                            // edges before scaling. A move_x of 150 with a left of 50 and scale
                            // 2.0 gives 200.
                            int target_left = (int)((move_x - back_actual_values[0]) * scale);
                            int target_top = (int)((move_y - back_actual_values[1]) * scale);
                            Log.i("SEOK", "scale " + scale);
                            Log.i("SEOK", "[FINAL] " + target_left + " // " +  target_top + " // " + target_ghost_width + " // " +target_ghost_height);
                            // Both caches are combined at offset 0, 0.
                            SysaVioUtilz.combineImages(Back, motionView.getDrawingCache(), 0, 0, SysaVioActivity.this);
                        }
                    });
                } catch (OutOfMemoryError ome) {
                    ome.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("SEOK", "Exception : " + e.getMessage() + e.toString());
                    e.printStackTrace();
                    // Only the Exception branch shows the user a message.
                    Toast.makeText(this, R.string.comebine_ghost_error_to_load_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory bitmap cache and the root view's background when the activity
        // goes away.
        Glide.get(this).clearMemory();
        findViewById(R.id.activity_main).setBackground(null);
        System.gc();
    }
}
