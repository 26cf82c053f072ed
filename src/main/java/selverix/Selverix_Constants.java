/*
 * Static helpers for moving images between storage locations, sizing them and writing them out,
 * plus fixed codes, progress stage numbers and upload addresses. Files come either from a
 * MediaStore query that returns the newest image path or from paths built in internal or external
 * storage. Byte copies go through copyToFile. Dimensions are read from file headers alone and
 * drive the sample size for decoding, while scaleBitmap redraws to an exact size. The class keeps
 * no mutable state, so calls can come in any order.
 */
package selverix;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Selverix_Constants {

	public final static int GIFT_UPLOAD = 101;
	public final static int GIFT_CROP = 201;

	// Upload File Path
	public final static String GIFT_IMAGE_FILE_PATH = "selverix";

	// Upload Index
	public final static int UPLOADING_PROGRESS_INTERNET_CHECK = 0;
	/**
	 * Stage indices run consecutively from 0 to 5; each value must stay distinct so a stage can be
	 * told apart by number.
	 */
	public final static int UPLOADING_PROGRESS_SERVER_CONNECT = 1;
	public final static int UPLOADING_PROGRESS_UPLOADING = 2;
	public final static int UPLOADING_PROGRESS_SUCCESS = 3;
	public final static int UPLOADING_PROGRESS_FAIL = 4;
	public final static int UPLOADING_PROGRESS_INTERNET_CHECK_FAIL = 5;

	// Upload URL
	public final static String UPLOADED_IMG_URL = "http://www.gift-upload.example/selverix_gift_images";
	/**
	 * Built by appending the script name to the image base address, so changing the base moves
	 * both.
	 */
	public final static String UPLOAD_URL = UPLOADED_IMG_URL + "/upload.php";

	/**
	 * A null URI queries the whole external images table. Sorting by date_modified descending
	 * makes the first row the most recently modified image. The DATA column of that row becomes
	 * the returned File. A null or empty cursor yields null, and the cursor is closed on both the
	 * found and not-found paths.
	 */
	public static File getImageFile(Uri photoUri, Context context) {
		final String[] dataString = {MediaStore.Images.Media.DATA};
		if (photoUri == null) {
			photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Cursor photoCursor = context.getContentResolver().query(photoUri, dataString, null, null, "date_modified desc" );
		if (photoCursor != null) {
			if (photoCursor.getCount() >= 1) {
				// Throws IllegalArgumentException if the result lacks the DATA column.
				int columnIndex = photoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				photoCursor.moveToFirst();
				String imgPath = photoCursor.getString(columnIndex);
				if (photoCursor != null) {
					photoCursor.close();
				}
				return new File(imgPath);
			}
			photoCursor.close();
		}
		return null;
	}

	// 크롭된 파일이 저장될 장소와 경로를 설정해서 Uri값으로 반환
	public static Uri createSaveCropFile(Context context, String imt_name) {
		return Uri.fromFile(new File(context.getFilesDir().getPath(), imt_name));
	}

	/**
	 * Opens the source, hands the stream to copyToFile and closes it in finally; failing to open
	 * or close the source returns false.
	 */
	public static boolean copyFile(File src, File dst){
		boolean completed = false;
		try {
			InputStream in = new FileInputStream(src);
			try {
				completed = copyToFile(in, dst);
			} finally {
				in.close();
			}
		} catch(IOException e){
			completed = false;
		}
		return completed;
	}

	// 강제로 이미지를 복사시키는 함수
	public static boolean copyToFile(InputStream inputStream, File destFile){
		// The outer catch covers failure to open the destination, the inner one read, write or
		// close errors; either gives false. The input stream is left open for the caller to close.
		boolean completed = false;
		try {
			OutputStream out = new FileOutputStream(destFile);
			try {
				try {
					byte[] buffer = new byte[4096];
					int bytesRead;
					// Copies until read returns -1; a 10000-byte source is written as 4096, 4096
					// and 1808 bytes.
					while((bytesRead = inputStream.read(buffer)) >= 0){
						out.write(buffer, 0, bytesRead);
					}
					completed = true;
				} finally {
					out.close();
				}
			} catch(IOException e){
				completed = false;
			}
		} catch(IOException e){
			completed = false;
		}
		return completed;
	}

	/**
	 * If either side exceeds 1500 pixels, inSampleSize 2 halves both dimensions, so 3000x2000
	 * decodes as 1500x1000. Exactly 1500x1500 stays full size because the test is strict. RGB_565
	 * stores 2 bytes per pixel without alpha, and decodeFile returns null for an undecodable file.
	 */
	public static Bitmap loadResizedBitmap(Context context, String path){
		float min_width = getBitmapOfWidth(context, path);
		float min_height = getBitmapOfHeight(context, path);

		Log.i("DEVLOG", "BEFORE --- Width = " + min_width + " Height = " + min_height);

		BitmapFactory.Options options = new BitmapFactory.Options();

		if(min_width > 1500 || min_height > 1500){
			options.inSampleSize = 2;
		}else{
			options.inSampleSize = 1;
		}

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		return BitmapFactory.decodeFile(path, options);

	}

	// Image의 Width 구하기
	public static int getBitmapOfWidth( Context context, String fileName ){
		// inJustDecodeBounds fills outWidth from the header without allocating pixels; on a decode
		// error BitmapFactory sets outWidth to -1.
		int min_width;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile( fileName, options);
			min_width = options.outWidth;

		} catch(Exception e){
			min_width = 0;
		}
		return min_width;
	}

	// Image의 Height 구하기
	public static int getBitmapOfHeight( Context context, String fileName ){
		// Reads the height the same way as the width: outHeight from a bounds-only decode, -1 on a
		// decode error.
		int min_height;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile( fileName, options);
			min_height = options.outHeight;
		} catch(Exception e){
			min_height = 0;
		}
		return min_height;
	}

	// 이미지 사이즈 재조절하기
	public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight){
		// Scale factors are target over source per axis, so 200x100 to 100x100 gives 0.5 and 1.0
		// and does not keep the aspect ratio. The result is always ARGB_8888.
		Bitmap resultBitmap = Bitmap.createBitmap(dstWidth,dstHeight,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Matrix scale = new Matrix();
		scale.setScale((float)dstWidth/bitmap.getWidth(), (float)dstHeight/bitmap.getHeight());
		canvas.drawBitmap(bitmap, scale, new Paint());
		return resultBitmap;
	}

	public static File createBGCropFile(Context context, String imt_name){

		// Ensures <external storage>/selverix exists, then returns a File for the name inside it
		// without creating the file.
		String externStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

		File file = new File(externStorage, Selverix_Constants.GIFT_IMAGE_FILE_PATH);
		if(!file.exists()){
			file.mkdirs();
		}

		Log.i("DEVLOG", "BG KAKAKA" + externStorage);

		return new File(externStorage + File.separator + Selverix_Constants.GIFT_IMAGE_FILE_PATH + File.separator, imt_name);
	}

	/* -------------------------
	 * 3G 내지는 와이파이 온라인 상태 체크
	 ------------------------- */
	public static boolean isNetworkOnline(Context context) {
		try {
			// Wi-Fi is checked before mobile, and a connecting state also counts as online. A null
			// ConnectivityManager or NetworkInfo raises the NullPointerException caught below,
			// which returns false.
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State wifiState =  conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if(wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING){
				return true;
			}
			NetworkInfo.State mobileState =  conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if(mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING){
				return true;
			}
			else{
				return false;
			}
		} catch( NullPointerException e ) {
			return false;
		}
	}

	/* -------------------------
	 * Save Bitmap to File
	 ------------------------- */
	public static void SaveBitmapToFile(Bitmap bitmap, String strFilePath, String filename) {

		// strFilePath is joined to filename with no separator, so it must end with one: "/a/b/"
		// and "x.jpg" give "/a/b/x.jpg", but "/a/b" gives "/a/bx.jpg".
		File file = new File(strFilePath);
		if (!file.exists()) {
			file.mkdirs();
		}

		File fileCacheItem = new File(strFilePath + filename);
		OutputStream out = null;

		try {
			// createNewFile returns false for an existing file; the FileOutputStream then
			// truncates it. JPEG quality 100 is written, and errors are only printed, so callers
			// cannot detect a failed save.
			fileCacheItem.createNewFile();
			out = new FileOutputStream(fileCacheItem);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// the stream is still null when the file could not be created or opened
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
