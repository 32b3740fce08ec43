/*
 * Takes photos with the system camera and prepares images for upload. takePic creates a
 * timestamped file under a package-named directory on external storage. It stores that file's Uri
 * path in default SharedPreferences under "tack_pic" and in currUri, then starts the camera with
 * request code 34. onActivityResultTakePic turns the stored path back into a file path, checks
 * that the file exists, and asks the media scanner to index it, so takePic must run first.
 * getCompressImage downsamples the image, scales it through ImageUtils and rotates it by its EXIF
 * orientation; saveImage then writes the result as a new JPEG in the same directory.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solrino.toastlib.XinToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 拍照选择图片URI工具
 */

public class PhotoUtils {
    public static ArrayList<String> sUserPhotosPath = new ArrayList<String>();

    /**
     * Shared by all callers: takePic sets it to the camera output Uri, and onActivityResultTakePic
     * replaces it with a Uri for the file it found.
     */
    public static Uri currUri = null;

    /**
     * 获取压缩后得到的图片
     * @param path     图片地址
     * @return 压缩后图片File
     */
    public static File getCompressImage(Context context, String path) {
        // Any exception while decoding, scaling or rotating leaves bitmap null, so the method
        // returns null instead of a file.
        Bitmap bitmap = null;
        try {
            // 获取bitmap,不是真正获取，而是获取bitmap的宽、高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory创建bitmap会尝试为已经构建的bitmap分配内存,这时就会容易导致OOM出现,为此告诉系统，我只需要获取bitmap的宽、高，不需要去真正的获取bitmap
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled; the flag is
            // cleared before the real decode.
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            int w = options.outWidth;
            int h = options.outHeight;
            // 图片宽度或高度大于1920 , 成比列缩放
            int magnification;
            // Example: 4000×3000 gives 4000/1080 = 3, 3000×4000 gives 4000/1920 = 2, and a square
            // image or one within 1920 gives 1.
            if (w > h && w > 1920) {
                magnification = w / 1080;
            } else if (w < h && h > 1920) {
                magnification = h / 1920;
            } else {
                magnification = 1;
            }
            // 设置倍率，必须大于0，否则按1算.大于1即缩小相应的比例,宽度、高度都会相应地缩小。
            options.inSampleSize = magnification <= 0 ? 1 : magnification;

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // 重新获取bitmap
            Bitmap tempBitmap = ImageUtils.zoomImage(BitmapFactory.decodeFile(path, options), 1920d, 1080d);
            bitmap = changeImageLocate(path, tempBitmap);
        } catch (Exception e) {
        }


        return bitmap == null ? null : saveImage(context,bitmap);

    }

    public static Bitmap changeImageLocate(String path, Bitmap bitmap) {
        // 这里读取照片的exif信息
        try {
            // Orientation is read from the file at path, not from the bitmap. Only 90, 180 and 270
            // rotate; every other tag value leaves the image as is.
            ExifInterface exifInterface = new ExifInterface(path);
            int iOreration = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // 读取拍照时设备旋转的角度
            switch (iOreration){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            if (rotation != 0) {
                // 旋转bm
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Returns a new rotated bitmap; an IOException while reading EXIF returns the
                // input unrotated.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 保存拍照之后取出来的缩放图片
     * @param context
     * @param bitmap   图片
     * @return 保存图片后的File
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        // A null or already recycled bitmap gives null with nothing written.
        if(bitmap == null || bitmap.isRecycled())return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 将图片放入流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);


        // 创建一个file，用来存储拍摄下来的图片
        File path = Environment.getExternalStorageDirectory();
        // Uses the same directory as getOutputUri: the external storage root plus the package
        // name.
        File dir = new File(path.toString() + File.separator + context.getPackageName());
        if (!dir.exists()){
            dir.mkdirs();
        }
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream outToFile = null;
        try {
            // The file content is the byte array from ImageUtils.getSmallBitmap(bitmap, 500).
            byte[] result = ImageUtils.getSmallBitmap(bitmap,500);

            outToFile = new FileOutputStream(photo);
            outToFile.write(result);
            outToFile.flush();

            // The caller's bitmap is recycled after a successful write, so it must not be used
            // after this call; on failure it is left as is and null is returned.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outToFile != null) {
                    outToFile.close();
                }
            } catch (IOException e) {
            }
        }
        // Null is returned when writing failed.
        return photo;
    }


    /**
     * On KitKat and later, the file is passed to scanFile, and the completion callback broadcasts
     * two NEW_PICTURE intents with the scanned Uri. A scan-file broadcast is then sent as well.
     */
    public static void sendBroadCaseRemountSDcard(final Context mContext, String resultPath) {

        if (resultPath == null) return;
        // 获取图片文件
        File file = new File(resultPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          MediaScannerConnection.scanFile(mContext, new String[]{resultPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                            Intent imageIntent = new Intent("android.hardware.action.NEW_PICTURE", uri);
                            mContext.sendBroadcast(imageIntent);
                            Intent intent = new Intent("com.android.camera.NEW_PICTURE", uri);
                            mContext.sendBroadcast(intent);
                        }
                    });
          Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            //这里加入FLAG_GRANT_READ_URI_PERMISSION 与 FLAG_GRANT_WRITE_URI_PERMISSION 授予权限。
          // 问题：这里如果不给权限在图库是看不到拍摄的图片的。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The FileProvider authority is the package name plus ".fileprovider";
                // getUriForFile throws IllegalArgumentException for a file outside that provider's
                // configured paths.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setData(uri);
            } else {
                intent.setData(Uri.fromFile(file));
        }
        mContext.sendBroadcast(intent);
        } else {
            // Before KitKat, a directory triggers a mount broadcast aimed at the media provider's
            // receiver, and a file triggers a scan-file broadcast.
            Intent intent;
            if (file.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                //这里加入FLAG_GRANT_READ_URI_PERMISSION 与 FLAG_GRANT_WRITE_URI_PERMISSION 授予权限。问题：这里如果不给权限在图库是看不到拍摄的图片的。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileDirUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", Environment.getExternalStorageDirectory());
                    intent.setData(fileDirUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                }
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                //这里加入FLAG_GRANT_READ_URI_PERMISSION 与 FLAG_GRANT_WRITE_URI_PERMISSION 授予权限。问题：这里如果不给权限在图库是看不到拍摄的图片的。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(resultPath));
                    intent.setData(fileUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    intent.setData(Uri.fromFile(new File(resultPath)));
                }
            }
            mContext.sendBroadcast(intent);
        }

    }

    /**
     * !!!注意！ 修改该方法后务必确保拍照功能正常
     * 拍照返回处理
     */
    public static String onActivityResultTakePic(final Activity mContext, final int requestCode, final int resultCode, final Intent data) {
        String resultPath = null;
        // A cancelled result returns null, and so does any other result code, or any request code
        // other than 34.
        if (resultCode == Activity.RESULT_CANCELED) {
            return resultPath ;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The stored value is the FileProvider Uri path; "/providerfile" is removed and
                // the rest appended to the storage root. Example: "/providerfile/pkg/photo_1.jpg"
                // becomes root + "/pkg/photo_1.jpg".
                resultPath = Environment.getExternalStorageDirectory() + PhotoUtils.getPrefString(mContext, "tack_pic", "").replace("/providerfile", "");
                File file = new File(resultPath);
                // A missing file clears the stored path, shows a toast and returns null.
                if (!file.exists()) {
                    PhotoUtils.setPrefString(mContext, "tack_pic","");
                    XinToast.makeText(mContext,"拍照失败", Toast.LENGTH_SHORT).show();
                    return null;
                }
                Uri orginaluri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                currUri = orginaluri;
                PhotoUtils.getPrefString(mContext, "tack_pic","");
                sendBroadCaseRemountSDcard(mContext,resultPath);
            } else {
                // Below N, the stored value is already a file path, because takePic stored the
                // path of a file Uri.
                resultPath = PhotoUtils.getPrefString(mContext, "tack_pic","");
                File file = new File(resultPath);
                if (!file.exists()) {
                    PhotoUtils.setPrefString(mContext, "tack_pic","");
                    XinToast.makeText(mContext,"拍照失败", Toast.LENGTH_SHORT).show();
                    return null;
                }
                Uri orginaluri = Uri.fromFile(file);
                currUri = orginaluri;
                PhotoUtils.getPrefString(mContext, "tack_pic","");
                // resultPath becomes the encoded path of a file Uri, so characters such as spaces
                // come back percent-encoded.
                resultPath = currUri.getEncodedPath();
                sendBroadCaseRemountSDcard(mContext,resultPath);
            }
        }

        return resultPath;
    }



    /**
     * 调用系统相机拍照，照片路径保存在"tack_pic"中
     * @param activity
     */
    public static void takePic(final Activity activity){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each call makes a new timestamped file and overwrites the stored path from any earlier
        // call.
        currUri = getOutputUri(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currUri);
        // On N and later this is the FileProvider path, which onActivityResultTakePic maps back to
        // a file path.
        PhotoUtils.setPrefString(activity,"tack_pic",currUri.getPath());
        // Request code 34 must match the check in onActivityResultTakePic.
        activity.startActivityForResult(intent, 34);
    }


    /**
     * 生成拍照输出文件的Uri
     * @param activity
     * @return
     */
    public static Uri getOutputUri(final Context activity) {
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.toString() + File.separator + activity.getPackageName());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the Uri comes from FileProvider with the package name plus
            // ".fileprovider", so the camera gets a content Uri instead of a file Uri.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        } else {
            return Uri.fromFile(photo);
        }
    }

    /**
     * 读取保存的值
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getPrefString(final Context context, final String key, final String defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, defaultValue);
    }

    /**
     * 保存值
     * @param key
     * @param value
     */
    public static void setPrefString(final Context context, final String key, final String value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes to disk asynchronously, but the new value can be read back at once.
        settings.edit().putString(key, value).apply();
    }

    /**
     * 工具方法：删除文件
     *
     * @param path
     */
    public static void deleteFile(File path) {
        // Recursive: a directory's children are deleted first so the directory itself can then be
        // removed.
        if (path.exists()) {
            if (path.isFile()) {
                path.delete();
            } else if (path.isDirectory()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            path.delete();
        } else {
            String info ="delete file no exists " + path.getAbsolutePath();
        }
    }

}
