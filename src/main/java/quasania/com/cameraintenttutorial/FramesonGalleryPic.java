/*
 * Lets the user pick one gallery image, decodes it into GlobalBitmap.photo1 and opens
 * FramesSelectionMain to show it. onCreate either launches the picker or first asks for storage
 * access, and a grant in onRequestPermissionsResult resumes through openFilePicker. Each picker
 * launch uses ACTIVITY_START_GALLERY_APP. onActivityResult then branches on the SDK: from M up it
 * resolves the item to a file path and decodes that file; below M it reads the content stream and
 * rotates by the MediaStore orientation. Both paths decode again at a quarter size when the full
 * bitmap is too large.
 */
package quasania.com.cameraintenttutorial;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FramesonGalleryPic extends Activity {

    private Uri uri;
    /**
     * Request code of every picker launch; from M up onActivityResult accepts only this code.
     */
    private static final int ACTIVITY_START_GALLERY_APP = 1;
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_REQUEST = 1;
    private String mImageFileLocation = "";
    private static final int REQUEST_ACESS_CAMERA = 2;
    private static final int REQUEST_ACESS_STORAGE = 3;
    /**
     * onRequestPermissionsResult opens the picker on a grant made for this code or for
     * REQUEST_ACESS_STORAGE, the code that onCreate and openFilePicker ask with.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    /**
     * Only the first result is checked, as each request here asks for one permission. An empty
     * grantResults or a denial does nothing, leaving this screen on its layout with no picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if((requestCode == REQUEST_WRITE_PERMISSION || requestCode == REQUEST_ACESS_STORAGE) && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            openFilePicker();
        }
    }

    /**
     * Asks with REQUEST_WRITE_PERMISSION, unlike the static overload below, which takes the code
     * from its caller.
     */
    private void requestPermission() {
        // From M up a request for access already held returns a grant at once, so the picker still
        // opens via onRequestPermissionsResult; below M permissions come with install, so the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("cond passed permission newer");
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            openFilePicker();
            System.out.println("cond passed permission older");
        }

    }

    /**
     * Starts the picker when access is held, else requests it with REQUEST_ACESS_STORAGE so that a
     * grant calls back into this method.
     */
    public void openFilePicker() {

        //To open gallery for Marshmallow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //MARSHMALLOW ACCESS
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)== true){
                System.out.println("cond passed");

                Intent pickImageIntent = new Intent( Intent.ACTION_PICK , MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                try {
                    createImageFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                startActivityForResult(pickImageIntent, ACTIVITY_START_GALLERY_APP);

            }else{
                System.out.println("cond failed");
                requestPermission(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ACESS_STORAGE);
            }
        }
        //To open gallery for older versions
        else {
            System.out.println("cond older");
            Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            picIntent.setType("image/*");
            picIntent.putExtra("return_data", true);

            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File
                e.printStackTrace();
            }
            // If the file could not be made, the user sees Photo failed but the picker still
            // opens, just without EXTRA_OUTPUT.
            if (photoFile != null) {
                picIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                System.out.println("cond passed else toast");
                Toast.makeText(getApplicationContext(), "Photo failed", Toast.LENGTH_SHORT).show();
            }
            startActivityForResult(picIntent, ACTIVITY_START_GALLERY_APP);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameson_gallery_pic);

        // Below N the private requestPermission decides: on M it asks with code 786 and the grant
        // opens the picker, and below M it opens the picker straight away. From N up access is
        // checked first and only requested when missing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            System.out.println("cond if cond");
            requestPermission();

        }
        else{
            System.out.println("cond else cond" + Build.VERSION.SDK_INT);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //MARSHMALLOW ACCESS
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this) == true) {

                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    try {
                        createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(pickImageIntent, ACTIVITY_START_GALLERY_APP);


                } else {
                    // A grant here reaches onRequestPermissionsResult with code 3 and opens the
                    // picker there.
                    requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ACESS_STORAGE);
                }
            } else {

                Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                try {
                    createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                startActivityForResult(pickImageIntent, ACTIVITY_START_GALLERY_APP);
            }

        }
    }

    /**
     * Uses the same SDK test as openFilePicker, so from M up it handles an ACTION_PICK item and
     * below M a GET_CONTENT uri read as a stream.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //For Marshmallow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A cancel or any other request code is ignored, leaving this screen open with no
            // picker.
            if (requestCode == ACTIVITY_START_GALLERY_APP && resultCode == RESULT_OK) {
                String filepath = pickedPath(this, data.getData());
                // Full-size decode; its byte count decides below whether to decode again smaller.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                // An item with no file on the device, such as a remote one, has no path to decode.
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Photo failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With the default ARGB_8888 format a bitmap costs 4 bytes per pixel: a 4000x3000
                // photo is 48,000,000 bytes, over the limit, and is decoded again at 1000x750; a
                // 2000x1500 photo, 12,000,000 bytes, is kept.
                options.inSampleSize = 4;

                // Reload downsampled when the full-size bitmap is too large
                if (bitmap.getByteCount() > 30155392) {
                    bitmap = BitmapFactory.decodeFile(filepath, options);
                }
                // FramesSelectionMain reads this shared field in onResume, so it is set before the
                // start below.
                GlobalBitmap.photo1 = bitmap;
                Intent i = new Intent(getApplicationContext(), FramesSelectionMain.class);
                // This path does not finish the activity, so back from FramesSelectionMain returns
                // here.
                startActivity(i);
            }

        }

        //For older versions
        else{
            // The request code is not compared here; the picker is the only activity this class
            // starts for a result.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    uri = data.getData();
                    try {
                        Bitmap photo = null;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 4;
                        // Any failure from here on, including a stream that decodes to no bitmap,
                        // lands in the catch below, which shows Photo failed and finishes.
                        InputStream stream = getContentResolver().openInputStream(uri);
                        photo = BitmapFactory.decodeStream(stream);
                        stream.close();

                        // Same byte limit as the newer path: over it, the image is decoded again
                        // at a quarter of each side.
                        if (photo.getByteCount() > 30155392) {
                            // The first stream was read and closed, so the smaller decode opens a
                            // fresh one.
                            stream = getContentResolver().openInputStream(uri);
                            photo = BitmapFactory.decodeStream(stream, null, options);
                            stream.close();
                        }
                        new ExifInterface(uri.getPath());

                        // Degrees from MediaStore, or -1 when the lookup does not give exactly one
                        // row.
                        int angle = getOrientation(getApplicationContext(), uri);
                        System.out.println("Marsh = " + angle + " " + uri.getPath());
                        Matrix mat = new Matrix();

                        // Only 90, 180 and 270 set a rotation; 0, -1 or any other value leaves the
                        // identity matrix, so the photo keeps its orientation.
                        switch(angle) {
                            case 90:
                                mat.setRotate(90);
                                System.out.println("Rotated to 90");
                                break;
                            case 180:
                                mat.setRotate(180);
                                System.out.println("Rotated to 180");
                                break;
                            case 270:
                                mat.setRotate(270);
                                System.out.println("Rotated to 270");
                                break;
                            default:
                                System.out.println("Rotated nothing = "  + angle);

                        }

                        // Applies the matrix to the whole bitmap with filtering; at 90 or 270 a
                        // 1000x750 photo comes out 750x1000.
                        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), mat, true);

                        GlobalBitmap.photo1 = photo;
                        Intent i = new Intent(getApplicationContext(), FramesSelectionMain.class);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Photo failed", Toast.LENGTH_SHORT).show();
                        finish();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                finish();
            }
            // Every pre-M result ends this activity, including a result code that is neither OK
            // nor cancelled.
            finish();


        }
    }

    /**
     * The file path of a picked image, from the DATA column, which decodeFile needs; null when the
     * provider answers no query or the item has no file on the device.
     */
    static String pickedPath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null)
            return null;
        cursor.moveToFirst();

        int columnindex = cursor.getColumnIndex(projection[0]);
        String filepath = cursor.getString(columnindex);
        cursor.close();
        return filepath;
    }

    File createImageFile() throws IOException {
        File image = newImageFile();
        mImageFileLocation = image.getAbsolutePath();
        return image;
    }

    /**
     * Names the file IMAGE_, the local date and time to the second, and an underscore;
     * createTempFile then adds digits and .jpg, so calls within one second still get distinct
     * files. Throws IOException when the public Pictures directory cannot be written.
     */
    static File newImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp + "_";

        File storageDirectory  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDirectory);
    }

    public static boolean checkPermission(final String permission, final Context context) {
        final int statusCode = ContextCompat.checkSelfPermission(context, permission);
        return statusCode == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the given permissions for requestCode, first showing a toast when the system says a
     * reason should be given, as after an earlier denial. Only the first permission is tested for
     * that, so the array must not be empty.
     */
    public static void requestPermission(final Activity activity, final String[] permission, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0])) {
            Toast.makeText(activity, "Application need permission", Toast.LENGTH_SHORT).show();

        }
        Toast.makeText(activity, "happened", Toast.LENGTH_SHORT).show();

        ActivityCompat.requestPermissions(activity, permission, requestCode);

    }

    /**
     * Queries the ORIENTATION column of the picked item's MediaStore row, returning -1 unless
     * exactly one row comes back, which the caller's switch treats as no rotation.
     */
    private static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);

        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }
}
