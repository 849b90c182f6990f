/*
 * Static helpers for runtime permissions, number formatting, orientation and bitmap shaping. The
 * permission helpers take their list from the permissions this app declares in its manifest, read
 * through PackageManager. requestRuntimePermissions asks only for the ones not yet granted, and
 * allPermissionsGranted checks them all. The two format methods take amounts stored as whole
 * hundredths and print them as decimals. The other helpers are standalone.
 */
package it.relax;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static final float ASPECT_RATIO_TOLERANCE = 0.01f;
    static final int REQUEST_CODE_PHOTO_LIBRARY = 1;
    private static final String TAG = "Utils";
    /**
     * Always prints two decimals and at least one integer digit, so 5 hundredths becomes "0.05".
     * The decimal separator follows the default locale.
     */
    private static DecimalFormat dfImporto = new DecimalFormat("#0.00");
    /**
     * Drops trailing zeros, so 150 becomes "1.5" and 200 becomes "2".
     */
    private static DecimalFormat dfQuantita = new DecimalFormat("#.##");

    static void requestRuntimePermissions(Activity context) {
        List<String> allNeededPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions(context)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allNeededPermissions.add(permission);
            }
        }

        // Skips the system dialog entirely when nothing is missing. Request code 0 is what the
        // activity's result callback will receive.
        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    context, allNeededPermissions.toArray(new String[0]), 0);
        }
    }

    static boolean allPermissionsGranted(Context context) {
        for (String permission : getRequiredPermissions(context)) {
            // Skip the following INSTALL_PERMISSION
            if (!permission.equals("com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE") && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to answer false, so the loop stops at the
                // first.
                return false;
            }
        }
        return true;
    }

    private static String[] getRequiredPermissions(Context context) {

        try {

            PackageManager packageManager = context.getPackageManager();
            // The GET_PERMISSIONS flag is needed for requestedPermissions to be filled in at all.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;

            // The field is null when the manifest declares no permissions. An empty array lets
            // both callers loop without a null check.
            return (permissions == null || permissions.length <= 0) ? new String[0] : permissions;
        } catch (Exception e) {
            // Any lookup failure yields no permissions. allPermissionsGranted then returns true,
            // and requestRuntimePermissions asks for nothing.
            return new String[0];
        }
    }

    public static String formattaImporto(long importo) {
        // The value is in hundredths, so 1234 formats as "12.34".
        return dfImporto.format(importo / 100.0);
    }

    public static String formattaQuantita(long quantita) {
        return dfQuantita.format(quantita / 100.0);
    }

    public static boolean isPortraitMode(Context context) {
        // Landscape, square or undefined orientations all return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Rounds the corners of a bitmap
     *
     * @param cornerRadius radius of the rounded corners, in pixels
     */
    public static Bitmap getCornerRoundedBitmap(Bitmap source, int cornerRadius) {
        // ARGB_8888 carries an alpha channel, so the cut corners can stay transparent.
        Bitmap roundedBitmap = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        final Paint edgePaint = new Paint();
        edgePaint.setAntiAlias(true);
        final RectF r = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Draws an opaque rounded rectangle that serves as the mask.
        canvas.drawRoundRect(r, cornerRadius, cornerRadius, edgePaint);
        // SRC_IN keeps source pixels only where the mask was drawn, so the corner pixels outside
        // the rounded rectangle stay transparent.
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, edgePaint);
        return roundedBitmap;
    }
}
