package sysavio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.handorid.photosticker.widget.MotionView;
import com.velraria.kiddingapp3.GlobalUtil;

import java.io.File;
import java.io.InputStream;

public class SysaVioUtilz {
    static float widthScale;
    static float heightScale;
    
    public static Bitmap loadBackgroundBitmap(Context aContext, Uri aSelectedImageUri) throws Exception, OutOfMemoryError {
        Bitmap newBitmap = null;
        widthScale = getBitmapOfWidth(aContext, aSelectedImageUri);
        heightScale = getBitmapOfHeight(aContext, aSelectedImageUri);
        Log.i("GhostImage", "BEFORE --- Width = " + widthScale + " Height = " + heightScale);

        InputStream in;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if(widthScale > 2000.0f || heightScale > 2000.0f)
        {
            options.inSampleSize = 2;
        }
        else
        {
            options.inSampleSize = 1;
        }
        in = aContext.getContentResolver().openInputStream(aSelectedImageUri);
        newBitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();

        return newBitmap;
    }
    /*++ 원본 크기 알아오기 ++*/
    public static int getBitmapOfWidth(Context aContext, Uri aSelectedImage) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = true;

            InputStream input = aContext.getContentResolver().openInputStream(aSelectedImage);
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            return options.outWidth;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getBitmapOfHeight(Context aContext, Uri aSelectedImage) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = true;

            InputStream input = aContext.getContentResolver().openInputStream(aSelectedImage);
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            return options.outHeight;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int[] getGhostSize(int new_dis_width, int new_dis_height, Bitmap ghost)
    {
        int[] ghost_size = new int[2];
        ghost_size[0] = ghost.getWidth();
        ghost_size[1] = ghost.getHeight();

        float ratio = (new_dis_width / 5) / (float)ghost_size[0];

        Log.i("Test", "width = " + (new_dis_width) + "  축소전 x " + ghost_size[0] + " 축소전 y" + ghost_size[1] + " ratio :" + ratio);
        ghost_size[0] = (int) (ghost_size[0] * ratio);
        ghost_size[1] = (int) (ghost_size[1] * ratio);
        Log.i("Test", "width = " + (new_dis_width) + "  축소된 x " + ghost_size[0] + " 축소된 y" + ghost_size[1] + " ratio :" + ratio);

        return ghost_size;
    }

    public static int[] getBackImgSize(int[] back_img_size, Bitmap back_img, int new_dis_width) {
        back_img_size[0] = back_img.getWidth();
        back_img_size[1] = back_img.getHeight();
        Log.i("TEST", "이미지 전 x : " + back_img_size[0] + " 이미지 전 y :" + back_img_size[1]);
        int temp = back_img_size[0];
        back_img_size[0] = new_dis_width;
        back_img_size[1] = (back_img_size[1] * back_img_size[0]) / temp;
        Log.i("TEST", "이미지 x : " + back_img_size[0] + " 이미지 y :" + back_img_size[1]);

        return back_img_size;
    }

    public static Bitmap combineImages(Bitmap back, Bitmap ghost, int width, int height, Context context) {
        Bitmap cs = null; // 비트맵을 더해서 넣을  새로운 bitmap 을 만들어 냅니다.
        Log.i("Test", "width = " + back.getWidth() + " height = " + back.getHeight());
        cs = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(cs); // 비트맵을 붙일 bitmap 을 Canvas 와 연결한다.
        comboImage.drawBitmap(back, new Matrix(), null);
        comboImage.drawBitmap(ghost, width, height, null);
        screenshot(cs, context);

        return cs;
    }
    public static void screenshot(Bitmap result, Context context){
        GlobalUtil.shareBitmapImageIntent(context, result, "귀신 합성", "심령사진 공유하기");
    }

    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath){
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.v("SEOK", "Exif orientation: " + orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotate;
    }

    public static Bitmap imgRotate(Bitmap bmp, Boolean clockwise){
        int width =  bmp.getWidth();
        int height =  bmp.getHeight();
        float rotationAngle = 90;

        if(clockwise == false){
            rotationAngle = -rotationAngle;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate( rotationAngle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        bmp.recycle();

        return resizedBitmap;
    }

    /**
     * ImageView 객체를 인자로 넣어주면 해당 뷰 내부에 보여지고 있는 실제 bitmap
     * 이미지의 left, top, bitmap width, bitmap height 값을
     * 배열로 리턴.
     */
    public static int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] ret = new int[4];

        if (imageView == null || imageView.getDrawable() == null) {
            return ret;
        }
        // Get image matrix values and place them in an array
        float[] f = new float[9];
                imageView.getImageMatrix().getValues(f);

        // f[Matrix.MSCALE_X] is the scale factor applied to the image
        // and f[Matrix.MTRANS_X] is the amount that the image is offset
        // because of the ImageView's centering

        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the
        // drawable and getWidth/getHeight)
        Drawable d = imageView.getDrawable();
        int origW = d.getIntrinsicWidth();
        int origH = d.getIntrinsicHeight();

        // Calculate the actual dimensions of the image
        // which are the original dimensions scaled by the imagematrix
        // values
        int actW = Math.round(origW * scaleX);
        int actH = Math.round(origH * scaleY);

        ret[2] = actW;
        ret[3] = actH;


        // Get image position
        // We assume that the image is centered into ImageView
        int imgViewW = imageView.getWidth();
        int imgViewH = imageView.getHeight();

        int left = (imgViewW - actW) / 2;
        int top = (imgViewH - actH) / 2;

        ret[0] = left;
        ret[1] = top;

        return ret;
    }

    /**
     * MotionView 객체를 인자로 넣어주면 해당 뷰 내부에 보여지고 있는 실제 bitmap
     * 이미지의 left, top, bitmap width, bitmap height 값을
     * 배열로 리턴.
     */
    public static int[] getBitmapPositionInsideMotionView(MotionView motionView) {
        int[] ret = new int[4];

        if (motionView == null) {
            return ret;
        }

        // Get the view's matrix values and place them in an array
        // f[Matrix.MSCALE_X] is the scale factor applied to the view
        float[] f = new float[9];
        motionView.getMatrix().getValues(f);
        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];

        // Use the view's drawing cache as the image
        Bitmap drawingCache = motionView.getDrawingCache();
        int origW = drawingCache.getWidth();
        int origH = drawingCache.getHeight();

        // Calculate the actual dimensions of the image
        // which are the original dimensions scaled by the matrix
        // values
        int actW = Math.round(origW * scaleX);
        int actH = Math.round(origH * scaleY);

        ret[2] = actW;
        ret[3] = actH;

        // Get image position
        // We assume that the image is centered into the view
        int imgViewW = motionView.getWidth();
        int imgViewH = motionView.getHeight();

        int left = (imgViewW - actW) / 2;
        int top = (imgViewH - actH) / 2;

        ret[0] = left;
        ret[1] = top;

        return ret;
    }

    public static Bitmap makeTransparent(Bitmap src, int value ) {
        int width =  src.getWidth();
        int height = src.getHeight();
        Log.i("SEOK", "Set alpha value : "+value);
        Bitmap transBitmap = Bitmap.createBitmap(width , height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas( transBitmap );
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00 );
        // config canvas
        Paint paint = new Paint();
        paint.setAlpha(value);
        canvas.drawBitmap(src, 0,0, paint);
        return transBitmap;
    }


}
