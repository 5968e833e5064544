package com.dorratia.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dorratia.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers shared by the screens: toasts, fonts, permissions, camera and image files,
 * screenshots, date and phone formatting, input checks and the profile gate before a transaction.
 * Storage permission requests use request code 20, the camera permission request code 30 and the
 * camera capture request code 667; the screens' result handlers rely on these numbers.
 */
public class Utility {

    private static final int STORAGE_PERMISSION_CODE = 20;
    private static final int CAMERA_PERMISSION_CODE = 30;
    private static final int CAMERA_CAPTURE_CODE = 667;

    /**
     * Null or empty text shows nothing, since a toast with no text throws on newer Android.
     */
    public static void toastShort(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastLong(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String message, int length) {
        // Whitespace-only text also counts as empty.
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        // The application context lets the toast outlive a screen that is finishing.
        Toast.makeText(context.getApplicationContext(), message, length).show();
    }

    /**
     * 1 regular, 2 medium, 3 bold; any other value gives the regular font.
     */
    public static Typeface getCustomFont(Context context, int fontType) {
        String font;
        switch (fontType) {
            case 2:
                font = "fonts/roboto_medium.ttf";
                break;
            case 3:
                font = "fonts/roboto_bold.ttf";
                break;
            default:
                font = "fonts/roboto_regular.ttf";
        }
        // The font is loaded from assets on every call; nothing caches it.
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // getCurrentFocus() is null when no view has focus; the placeholder keeps the next
            // line from dereferencing null.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Reports only that a network is connected, not that the server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Draws the view into a bitmap right away, so callers may hide a button just before the call
     * and show it again right after, and saves it as an image in the shared Pictures folder.
     */
    public static void takeScreenshot(Activity activity, View view) {
        try {
            // Throws for a view with zero width or height, such as one not yet laid out; the catch
            // turns that into the failure toast.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The millisecond timestamp keeps successive screenshot names distinct.
            String name = "Screenshot_" + System.currentTimeMillis() + ".png";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // RELATIVE_PATH exists only from Android 10, which is why the older branch writes
                // the file itself.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Indexes the new file so the gallery shows it; the MediaStore branch needs no
                // scan.
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            }
            toastShort(activity, "Screenshot saved in Pictures");
        } catch (Exception e) {
            toastShort(activity, "Screenshot could not be saved");
        }
    }

    /**
     * Android 13 and later: the photo permission that replaced the storage ones.
     */
    public static boolean checkStoragePermission13(Activity activity) {
        // READ_MEDIA_IMAGES exists only from Android 13, so callers pick this or
        // checkExternalStoragePermission by version.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }

    public static void readExPermissionDialog13(Activity activity) {
        // Same request code as the older storage request, so one result handler serves both.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, STORAGE_PERMISSION_CODE);
    }

    /**
     * Read access for the gallery, and below Android 10 write access for saving screenshots; from
     * Android 10 screenshots go through MediaStore, which needs no permission.
     */
    public static boolean checkExternalStoragePermission(Activity activity) {
        for (String permission : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void readExPermissionDialog(Activity activity) {
        ActivityCompat.requestPermissions(activity, storagePermissions(), STORAGE_PERMISSION_CODE);
    }

    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean checkCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void cameraPermissionDialog(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }

    /**
     * Opens the camera for a full-size photo written to a new file shared through the app's
     * FileProvider. The photo comes back under request code 667; the returned Uri is where the
     * camera writes it.
     */
    public static Uri dispatchTakePictureIntent(Activity activity) {
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable. The
            // FileProvider paths must cover the cache directory as well, or getUriForFile throws.
            storageDir = activity.getCacheDir();
        }
        File photoFile;
        try {
            // createTempFile puts a random number between prefix and suffix, so two captures in
            // the same millisecond still get distinct files.
            photoFile = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", storageDir);
        } catch (IOException e) {
            toastShort(activity, e.getMessage());
            return null;
        }
        // The authority must match the provider declared in the manifest.
        Uri photoUri = FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The grants let the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA_CAPTURE_CODE);
        // With EXTRA_OUTPUT the result intent often carries no data, so the caller must keep this
        // Uri to find the photo.
        return photoUri;
    }

    /**
     * Decodes the image downsampled for a preview and turned upright by its EXIF orientation.
     * Returns null when the image cannot be read.
     */
    public static Bitmap compressImage(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the size, no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // E.g. a 4000×3000 image gets sample 4 and decodes to 1000×750.
            options.inSampleSize = sampleSize(options, 1024);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            // Each pass opens the stream again, since the previous one was consumed.
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int orientation;
            try (InputStream in = resolver.openInputStream(uri)) {
                // EXIF is read from the original stream; decoding does not apply the orientation.
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the content behind the Uri into a file in the app's cache and returns its path.
     */
    public static String createCopyAndReturnRealPath(Context context, Uri uri) {
        // The name always ends in .jpg, whatever the content type.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The path is still returned after an IO error; the file may then be partial, empty or
            // missing.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Re-encodes the image downsampled as JPEG into the same file. A file that is not a readable
     * image is returned unchanged.
     */
    public static File saveBitmapToFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // The longest side is kept at 800 or less, e.g. 1600×1200 gets sample 2 and becomes
            // 800×600.
            options.inSampleSize = sampleSize(options, 800);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap != null) {
                // Overwrites the input file, so the original bytes are lost.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSide) {
        int sample = 1;
        // Doubles until both sides fit. An unreadable file leaves outWidth and outHeight at -1, so
        // the sample stays 1.
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * "yyyy-MM-dd" to "dd-MM-yyyy". Other text is returned as given, null as "".
     */
    public static String userDateStringFormat(String date) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(parseDate(date, "yyyy-MM-dd"));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A server date-time ("yyyy-MM-dd'T'HH:mm:ss" or "yyyy-MM-dd HH:mm:ss") becomes
     * "dd-MM-yyyy HH:mm", a plain "yyyy-MM-dd" becomes "dd-MM-yyyy". Other text is returned as
     * given, null as "".
     */
    public static String userChatDateStringFormat(String date) {
        if (date == null) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(parseDate(date, pattern));
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        // Neither date-time pattern matched, so the date-only form is tried.
        return userDateStringFormat(date);
    }

    private static Date parseDate(String date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient, so a month of 13 or a day of 32 is rejected rather than rolled into the
        // next month or year.
        format.setLenient(false);
        // parse(String) stops where the pattern ends, so trailing text such as fractional seconds
        // or a zone suffix is ignored.
        return format.parse(date);
    }

    /**
     * True when the "yyyy-MM-dd" date is before today. Unreadable dates count as not expired.
     */
    public static boolean isDocumentExpired(String expiryDate) {
        if (expiryDate == null) {
            return false;
        }
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Today is taken at midnight, so a document expiring today still counts as valid until
            // the next day.
            return parseDate(expiryDate, "yyyy-MM-dd").before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Builds the stored international number "+<code><local digits>". The dialing code may come
     * with or without "+". A number that already starts with "+" or "00" is international already
     * and is only normalised, so the method can be applied to its own result.
     */
    public static String setPhoneNumber(String phone, String dialingCode) {
        String number = phone == null ? "" : phone.trim();
        if (number.startsWith("+")) {
            // E.g. "+44 123-456" gives "+44123456"; applying the method again gives the same text.
            return "+" + number.replaceAll("[^0-9]", "");
        }
        if (number.startsWith("00")) {
            return "+" + number.substring(2).replaceAll("[^0-9]", "");
        }
        String code = dialingCode == null ? "" : dialingCode.replaceAll("[^0-9]", "");
        // Leading zeros of the local part are dropped: "0123 456" with "+44" gives "+44123456". An
        // empty phone gives "+" and the code only.
        return "+" + code + number.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
    }

    /**
     * Inverse of setPhoneNumber: the local part of an international number, without "+" or "00"
     * and the dialing code. A number without either prefix is returned as given.
     */
    public static String getPhoneNumber(String fullPhone, String dialingCode) {
        if (fullPhone == null) {
            return "";
        }
        String number = fullPhone.trim();
        if (number.startsWith("+")) {
            number = number.substring(1);
        } else if (number.startsWith("00")) {
            number = number.substring(2);
        } else {
            return number;
        }
        String code = dialingCode == null ? "" : dialingCode.replaceAll("[^0-9]", "");
        // The code is removed only when the number starts with it. The trunk zero dropped by
        // setPhoneNumber does not come back: "+44123456" with "44" gives "123456".
        if (!code.isEmpty() && number.startsWith(code)) {
            number = number.substring(code.length());
        }
        return number;
    }

    /**
     * Two decimal places, halves rounded up.
     */
    public static double round(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds to
        // 2.68; new BigDecimal(2.675) would give 2.67.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least 8 characters with at least one letter and one digit.
     */
    public static boolean hasOneDigitAndOneCharacter(String password) {
        // Only ASCII letters count as a letter, e.g. "abcdefg1" passes and "12345678" fails.
        return password != null && password.length() >= 8
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /**
     * Gate before a new transaction. An incomplete profile or no uploaded document shows a dialog
     * whose OK button opens the screen that fixes it, and the method returns false.
     */
    public static boolean canStartTransaction(final Activity activity) {
        if (!isUserProfileCompleted(activity)) {
            // The profile is checked first, so a user missing both sees only the profile dialog.
            CustomDialog.statusDialog(30, "Please complete your profile before sending money", activity,
                    click -> Navigate.goToProfileActivity(activity, true));
            return false;
        }
        if (new SharedPreferenceManager(activity).getInt("document_count") == 0) {
            CustomDialog.statusDialog(30, "Please upload an identity document before sending money", activity,
                    click -> Navigate.goToDocumentListActivity(activity));
            return false;
        }
        return true;
    }

    /**
     * True when the stored profile has every field the profile screen requires before an update.
     */
    public static boolean isUserProfileCompleted(Context context) {
        SharedPreferenceManager sp = new SharedPreferenceManager(context);
        String[] keys = {"user_phone", "user_house", "user_street", "user_city", "user_postal_code",
                "user_nationality", "user_birth_place"};
        for (String key : keys) {
            // A value of only spaces counts as missing.
            if (sp.getString(key).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Field name to value for every field declared by the object's class. With publicOnly false,
     * private and synthetic fields (such as this$0) are included. A field that the platform does
     * not allow to be opened is skipped. A null object gives an empty map.
     */
    public static Map<String, Object> getFieldNamesAndValues(final Object obj, boolean publicOnly) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // getDeclaredFields covers only this class, not its superclasses, and includes static
        // fields, whose values are read as well.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (publicOnly) {
                if (!Modifier.isPublic(field.getModifiers())) {
                    continue;
                }
            } else {
                try {
                    // setAccessible signals refusal with a RuntimeException, so catching that is
                    // enough to skip the field.
                    field.setAccessible(true);
                } catch (RuntimeException e) {
                    continue;
                }
            }
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }
}
