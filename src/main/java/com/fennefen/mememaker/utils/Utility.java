package com.fennefen.mememaker.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.fennefen.mememaker.HomeActivity;
import com.fennefen.mememaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Utility {

    /**
     * The app's own folder on external storage, where saved memes are written and listed from.
     */
    private static File getAppFolder() {
        return new File(Environment.getExternalStorageDirectory(), AppConstants.MEME_MAKER);
    }

    /**
     * Writes the bitmap as a new JPEG file into the app's folder. Returns false for a null bitmap
     * or when the file cannot be written.
     */
    public static boolean isSavedFileInAppFolder(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            File folder = getAppFolder();
            folder.mkdirs();
            File file = File.createTempFile("meme_", ".jpg", folder);
            FileOutputStream out = new FileOutputStream(file);
            boolean isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The gallery lists the new file once the media scanner has seen it.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            return isSaved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Paths of the image files in the app's folder, sorted by name; empty when there are none.
     */
    public static ArrayList<String> getAllSavedImagesPathList() {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = getAppFolder().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().matches("(?i).+\\.(jpe?g|png)")) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * Posts a notification with this title and message that opens HomeActivity when tapped.
     */
    public static void notifyUser(Context context, String title, String message) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, notification);
    }
}
