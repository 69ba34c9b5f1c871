/*
 * Takes a screenshot of an activity's whole window and writes it as a JPEG to external storage,
 * returning the file, or null if any step throws.
 */
package apps.dgcodes.buscame.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;

import apps.dgcodes.lib.utils.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class HelperCaptureScreen {

    public static File capturar(Activity activity) {

        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        MyLog.d(now.getTime());
        try {

            // create bitmap screen capture

            // image is saved on external storage, named after the current time
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now.getTime() + ".jpg";


            View v1 = activity.getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The drawing cache is copied with createBitmap before it is switched off, because
            // disabling the cache discards the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // Quality 60 out of 100 gives a smaller file at the cost of detail; finally closes
                // the stream even when compress or flush fails.
                int quality = 60;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            return imageFile;

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
