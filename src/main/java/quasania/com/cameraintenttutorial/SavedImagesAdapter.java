/*
 * Loads every image in one external-storage folder as a thumbnail and serves them to a grid, one
 * fixed-size cell per bitmap. Each bitmap is paired with its File at the same index, and tapping a
 * cell asks another app to view that full file. All decoding happens in the constructor on the
 * caller's thread, so later changes to the folder appear only in a new adapter.
 */
package quasania.com.cameraintenttutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class SavedImagesAdapter extends BaseAdapter {

    private Context mContext;

    private String imageSavedLocation;

    File myDir;
    /**
     * Decoded Bitmap objects in listing order; a grid position indexes it directly.
     */
    ArrayList bitarray;
    /**
     * The File behind each bitmap, at the same index; both lists must grow together or a click
     * opens the wrong file.
     */
    ArrayList files;
    String root;
    String subroot;
    public static String clickedphoto;
    public static String clickedphoto2;


    public SavedImagesAdapter(Context c,String subroot, String EnvironmentType) {
        mContext = c;

        this.subroot = subroot;

        Environment.getExternalStoragePublicDirectory(EnvironmentType);

        root = Environment.getExternalStorageDirectory().toString();
        // subroot is joined by plain concatenation, so it needs slashes at both ends: root +
        // "/req_images/" + "a.jpg" gives a path under root/req_images/.
        myDir = new File(root + subroot);

        // If the folder still cannot be made, list() returns null and the grid stays empty.
        if(!myDir.exists())
            myDir.mkdir();

        System.out.println("dir = " + myDir.toString());
        boolean fl = true;

        bitarray = new ArrayList();
        files = new ArrayList();

        // Bitmaps are appended in listing order, each with its file in files; a listed entry that
        // no longer exists or does not decode as an image (such as a subfolder) adds neither. An
        // unreadable folder lists nothing.
        for (int i = 0; myDir.list() != null && i < myDir.list().length; i++){
            fl = true;

            System.out.println("All list = " + myDir.list()[i]);


            File imgFile = new File(root + subroot + myDir.list()[i]);


            if(imgFile.exists()){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each side is divided by 4: a 4000x3000 photo decodes as 1000x750, a sixteenth of
                // the pixels.
                options.inSampleSize=4;
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);
                if(myBitmap != null){
                    System.out.println("height = " + myBitmap.getHeight());
                    bitarray.add(myBitmap);
                    files.add(imgFile);
                }

            }
            else{
                fl = false;
                System.out.println("bitmap failed");
            }

        }

        System.out.println("Size of list = " + fl + bitarray.size());
    }

    /**
     * Counts the decoded bitmaps, the positions that getView reads from bitarray.
     */
    public int getCount() {
        return bitarray.size();
    }

    public Object getItem(int position) {
        return bitarray.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap((Bitmap) bitarray.get(position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new AbsListView.LayoutParams(320, 320));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Open the clicked image in an external viewer
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);


                // The file whose bitmap this cell shows.
                File imgFile = (File) files.get(position);

                // The viewer gets the full-size file, not the thumbnail shown in the cell.
                intent.setDataAndType(Uri.fromFile(imgFile), "image/*");

                mContext.startActivity(intent);



            }
        });

        return imageView;
    }

}
