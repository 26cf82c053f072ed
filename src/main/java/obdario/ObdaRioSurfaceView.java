/*
 * Shows a live camera preview and can save one preview frame with an on-screen layout drawn over
 * it as a JPEG file. The surface callbacks set the preview orientation, choose a preview size that
 * fits the surface, and start the preview with this view as the frame callback. Touch input drives
 * pinch zoom and tap-to-focus. Saving takes two steps: previewSave arms a flag, then the next
 * onPreviewFrame turns that frame into mPreviewBitmap and calls screenshot. screenshot layers the
 * layout over the frame, adds black bars for the sniper scope selection, writes the file and asks
 * the media scanner to index it. The camera comes from the constructor or from the hosting
 * main_ObdaRio, and it is never released here.
 */
package obdario;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ObdaRioSurfaceView extends SurfaceView  implements SurfaceHolder.Callback,Camera.PreviewCallback {

    private SurfaceHolder mHolder;
    private Camera mCamera;
    private Context mContext;
    /**
     * Finger spacing from the previous pointer-down or move event; handleZoom compares each new
     * spacing against it to decide the zoom direction.
     */
    private float mDist = 0;
    private Bitmap mPreviewBitmap;
    /**
     * Armed by previewSave and cleared after a single capture attempt, whether that attempt
     * succeeds or throws a RuntimeException.
     */
    public Boolean mPreviewSave=false;
    /**
     * Layout drawn over the next captured frame; it is set to null again after a successful save.
     */
    public RelativeLayout mRootLayout = null;
    String TAG = "ObdaRio";

    /**
     * View id of the chosen menu entry, or -1 until it is set; screenshot compares it only with
     * the sniper scope id.
     */
    private int weapon_id=-1;

    private Boolean isShutterClicked=false;
    /**
     * _mCamera may be null; in that case surfaceCreated asks the context for the camera, so the
     * context must then be a main_ObdaRio.
     */
    public ObdaRioSurfaceView(Context context,Camera _mCamera)
    {
        super(context);
        mContext = context;
        mCamera = _mCamera;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // deprecated setting
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    public int getWeapon_id() {
        return weapon_id;
    }

    public void setWeapon_id(int weapon_id) {
        this.weapon_id = weapon_id;
    }


    /**
     * Any RuntimeException, such as a camera that cannot be opened or configured, is reported as a
     * missing camera permission, and the preview is left unstarted.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw to preview.
        try {

            if(null==mCamera) {
                // fall back to asking the activity for the camera
                mCamera = ((main_ObdaRio)mContext).getCameraInstance();
            }
            Camera.Parameters parameters = mCamera.getParameters();

            // setDisplayOrientation turns only the on-screen preview and setRotation sets the
            // rotation for pictures the camera takes; the raw frames given to onPreviewFrame are
            // rotated by neither.
            if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                parameters.set("orientation", "portrait");
                mCamera.setDisplayOrientation(90);
                parameters.setRotation(90);

            }else {


                parameters.set("orientation", "landscape");
                mCamera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }

            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        } catch (RuntimeException e) {
            Toast.makeText(mContext,mContext.getString(R.string.should_have_camera_permission),Toast.LENGTH_LONG).show();
        }
    }



    /**
     * No camera release happens here, so ownership of the Camera stays with whoever supplied it.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Take care of releasing the Camera preview in your activity.
        Log.i(TAG, "Camera surface Destroyed..");
    }
    /**
     * Returns the supported preview size with the largest area whose width and height both fit
     * within width × height. Example: for a 1080×1920 portrait surface with sizes 1920×1080,
     * 1280×720 and 640×480 supported, the first two are too wide, so the result is 640×480.
     */
    private Camera.Size getBestPreviewSize(int width, int height)
    {
        Camera.Size result=null;
        try {
            Camera.Parameters p = mCamera.getParameters();
            for (Camera.Size size : p.getSupportedPreviewSizes()) {
                if (size.width<=width && size.height<=height) {
                    if (result==null) {
                        result=size;
                    } else {
                        int resultArea=result.width*result.height;
                        int newArea=size.width*size.height;

                        if (newArea>resultArea) result=size;
                    }
                }
            }

        } catch (RuntimeException e) {
            Toast.makeText(mContext,mContext.getString(R.string.should_have_camera_permission),Toast.LENGTH_LONG).show();
        }
        Log.i("SEOK","Wallpaper camera width = "+ result.width+" height "+result.height+" W: "+width+" H "+height);
        return result;
    }

    /**
     * The preview is stopped before the preview size is changed and then restarted. Display and
     * callback are bound again so frames keep arriving after the restart.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // Stopping a preview that never started can throw, so that failure is ignored.
            mCamera.stopPreview();
        } catch (Exception e) {
            // tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            Camera.Parameters parameters = mCamera.getParameters();

            {
                // largest supported preview size that fits the surface
                Camera.Size targetSize=getBestPreviewSize(w,h);
                parameters.setPreviewSize(targetSize.width, targetSize.height);
                mCamera.setParameters(parameters);


            }


            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();

        } catch (RuntimeException e) {
            Toast.makeText(mContext,mContext.getString(R.string.should_have_camera_permission),Toast.LENGTH_LONG).show();
        } catch (IOException e){

        }
    }

    /**
     * With two or more pointers, a secondary pointer-down sets the baseline spacing and each move
     * (when zoom is supported) cancels any running autofocus and steps the zoom. With a single
     * pointer, lifting the finger triggers focus. The method returns true for every event so that
     * the later move and up events of the gesture keep arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Camera.Parameters param = mCamera.getParameters();
            int action = event.getActionMasked();
            if (event.getPointerCount() > 1) {
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    mDist = getFingerSpacing(event);
                } else if (action == MotionEvent.ACTION_MOVE && param.isZoomSupported()) {
                    mCamera.cancelAutoFocus();
                    handleZoom(event, param);
                }
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    handleFocus(event, param);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(mContext,mContext.getString(R.string.should_have_camera_permission),Toast.LENGTH_LONG).show();

        }

        return true;
    }
    /**
     * Each move event changes the zoom by a fixed step of 10, whatever the size of the finger
     * movement, and keeps it within 0..maxZoom. Example: maxZoom 30 and zoom 25 while spreading
     * gives 35, clamped to 30; pinching at 5 gives -5, clamped to 0. Equal spacing leaves the zoom
     * unchanged, but the parameters are still written.
     */
    private void handleZoom(MotionEvent event, Camera.Parameters param) {
        int maxZoom = param.getMaxZoom();
        int curZoom = param.getZoom();
        float newDist = getFingerSpacing(event);
        if (newDist > mDist) {
            //zoom in
            if (curZoom < maxZoom){
                curZoom+=10;
                if(curZoom>maxZoom){
                    curZoom = maxZoom;
                }
            }
        } else if (newDist < mDist) {
            //zoom out
            if (curZoom > 0)

                curZoom-=10;
            if(curZoom<=0){

                curZoom = 0;
            }

        }
        // Updating the baseline on every event makes each step compare against the previous event,
        // not against the start of the gesture.
        mDist = newDist;
        param.setZoom(curZoom);
        mCamera.setParameters(param);
    }
    /**
     * Autofocus runs only when FOCUS_MODE_AUTO is supported; its callback only logs the result.
     */
    public void handleFocus(MotionEvent event, Camera.Parameters param) {
        int pointerId        = event.getPointerId(0);
        int pointerIndex     =  event.findPointerIndex(pointerId);
        // Get the pointer's current position
        float x              = event.getX(pointerIndex);
        float y              = event.getY(pointerIndex);
        List<String> supportedFocusModes = param.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean b, Camera camera) {
                    // currently set to auto-focus on single touch
                    Log.i(TAG,"Camera Focus End in surface");
                }
            });
        }
    }
    /**
     * Euclidean distance between pointers 0 and 1, so at least two pointers must be present;
     * onTouchEvent checks this before calling. Example: (0,0) and (30,40) give 50.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Called for every preview frame, but does work only while a capture is armed and a layout is
     * set.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if ( camera != null  ) {
            if(mPreviewSave && mRootLayout != null) {  // flag is true if we should do whatever we need
                Log.i(TAG,"Will save..");
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // Size and format are read from the current parameters because the raw buffer
                    // carries no dimensions, and YuvImage needs them to match the data.
                    int width = parameters.getPreviewSize().width;
                    int height = parameters.getPreviewSize().height;

                    int format = parameters.getPreviewFormat();


                    // YuvImage accepts only NV21 and YUY2; any other format throws
                    // IllegalArgumentException, which the RuntimeException catch below handles.
                    YuvImage image = new YuvImage(data, format, width, height, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Encoding the whole frame to JPEG and decoding it again is how the YUV data
                    // becomes an RGB Bitmap that can be drawn on a Canvas.
                    image.compressToJpeg(new Rect(0, 0, width, height), 100, out);

                    byte[] imageBytes = out.toByteArray();
                    mPreviewBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                    // screenshot reads mPreviewBitmap, so the bitmap must be decoded first and may
                    // be recycled only after screenshot returns.
                    screenshot(mRootLayout, weapon_id);

                    mPreviewBitmap.recycle();
                    mPreviewSave=false;
                    mRootLayout=null;
                }catch (RuntimeException e) {
                    mPreviewSave=false; // one try a capture
                    Toast.makeText(mContext,mContext.getString(R.string.should_have_camera_permission),Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * Only arms the capture; nothing happens until the camera delivers the next preview frame.
     */
    public void previewSave(RelativeLayout rootLayout){

        mPreviewSave=true;
        mRootLayout=rootLayout;

    }


    /**
     * The layout's drawing cache is scaled so that its longer side equals the frame width, then
     * drawn over the frame at a vertical offset that centres it. The output height is the frame
     * height minus that offset. Example: frame 1280×720 and layout 1920×1000 give a 1280×667
     * overlay, margin 26, a 1280×694 output, and the overlay drawn at y=26.
     */
    public void screenshot(RelativeLayout rootLayout,int weapon_id){


        rootLayout.setDrawingCacheEnabled(true);
        rootLayout.buildDrawingCache();
        Bitmap bitmap = rootLayout.getDrawingCache();
        // screenshot have to view size
        Bitmap scaledLayoutBitmap = scaleDown(bitmap,(float)mPreviewBitmap.getWidth(),false);



        // The scaled copy has to be made before this call, because disabling the cache discards
        // the cache bitmap.
        rootLayout.setDrawingCacheEnabled(false);

        // Half the height difference, truncated to an int; it can be negative when the scaled
        // layout is taller than the frame.
        int margin = (int)((float)(mPreviewBitmap.getHeight()-scaledLayoutBitmap.getHeight())/2.f);

        // screenshot result - with offset
        Bitmap screenshot = Bitmap.createBitmap(mPreviewBitmap.getWidth()
                , mPreviewBitmap.getHeight()-margin
                ,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(screenshot);

        // The frame is drawn at the top, so any part of it below the output height is cut off.
        canvas.drawBitmap(mPreviewBitmap
                , 0
                , 0, null);

        Log.i(TAG, "Cam Pic width : " + mPreviewBitmap.getWidth()+" height : " +mPreviewBitmap.getHeight());
        Log.i(TAG, "Layout width : " + bitmap.getWidth()+" height : " +bitmap.getHeight());
        Log.i(TAG, "Scaled Layout width : " + scaledLayoutBitmap.getWidth()+" height : " +scaledLayoutBitmap.getHeight());

        canvas.drawBitmap(scaledLayoutBitmap
                , 0
                , margin, null);

        // For the sniper scope, black bars fill the margin strips above and below the overlay. In
        // the example above they cover y 0–26 and 668–694.
        if(weapon_id==R.id.fps_menu_sniperscope) {
            Log.i(TAG, "Sniper Scop!!!");

            Paint p=new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.BLACK);

            canvas.drawRect(0,0,mPreviewBitmap.getWidth(),margin,p);
            canvas.drawRect(0,screenshot.getHeight()-margin,mPreviewBitmap.getWidth(),screenshot.getHeight(),p);

        }

        //저장경로 설정

        File mkFile = new File(Environment.getExternalStorageDirectory()+ File.separator + GlobalUtil.ALBUM_NAME);
        // mkdir creates only the last folder level, and its result is not checked.
        if(!mkFile.isDirectory())
            mkFile.mkdir();
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file name has one-second resolution, so two saves within the same second get the
        // same path and the later one overwrites the earlier.
        String filename = date.format(new Date());
        String filepath = sdPath + File.separator + GlobalUtil.ALBUM_NAME + File.separator +
                "CAMERAWEAPON" + filename + ".jpg";

        //파일 만들기
        try{

            // Any failure, including a missing storage permission, is only logged, and no toast is
            // shown in that case.
            FileOutputStream fos = new FileOutputStream(filepath);
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // let the media scanner pick up the new file
            Uri uri = Uri.parse("file://" + filepath);
            // The scan broadcast lets gallery apps see the new file without waiting for a full
            // media rescan.
            Intent contentUpdate = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri);
            this.getContext().sendBroadcast(contentUpdate);

            Toast.makeText(getContext(), R.string.kiddingapp_screenshot_stored, Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            Log.d("screenshot", String.valueOf(e));
            e.printStackTrace();
        }








    }
    /**
     * Scales the bitmap uniformly so that its larger side equals maxImageSize. Example: 1080×1920
     * with 1280 gives ratio min(1.185, 0.667) = 0.667, which results in 720×1280.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }


}
