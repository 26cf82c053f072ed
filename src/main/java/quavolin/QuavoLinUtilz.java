package quavolin;

import android.content.Context;

import java.io.File;

public class QuavoLinUtilz {

	// the folder that keeps the fake call's caller pictures
	public static String getImagePath(Context context) {
		File folder = new File(context.getFilesDir(), "caller_pictures");
		folder.mkdirs();
		return folder.getAbsolutePath();
	}
}
