/*
 * Lets the user crop the image whose file path is the intent's data URI, then returns the result
 * like a crop intent. onCreate wires the title bar's next-step action, reads the aspect, output
 * size, output URI, format and return-data extras, and loads a reduced copy of the image. It sizes
 * the crop frame from the screen width and the aspect. confirm returns the cropped bitmap in one
 * of three ways: in a "data" extra, as JPEG written to the output URI, or as a cancellation when
 * neither applies or cropping fails.
 */
package com.rennonix.ga.client.common.crop.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.IOException;
import java.io.OutputStream;

import unnamed.CropConfirmListener;

public class CropImageActivity extends SimpleTitledActivity {

    private static final String TAG = CropImageActivity.class.getSimpleName();

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    //是否直接返回 Bitmap
    private boolean returnData;
    private Uri outputUri;
    private String outputFormat;

    private CropImageView cropImageView;

    /**
     * Used for outputX and outputY when the intent does not supply them.
     */
    private int defaultOutputSize = 640;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initBar();
        // bundleIntent must run before initView, which reads the aspect values and output size to
        // configure the crop view.
        bundleIntent();
        initView();
    }
    
    private void initView() {
        cropImageView = (CropImageView)findViewById(R.id.crop_view);
        
        try {
            // On an IOException the view never gets a drawable, so a later confirm finds no
            // cropped bitmap and cancels.
            Bitmap tmpBmp = GABitmapUtil.resizeImageMaxSize(getIntent().getData().getPath(), 1080);
            if (tmpBmp != null) {
                BitmapDrawable bmp = new BitmapDrawable(getResources(), tmpBmp);
                Pair<Integer, Integer> cropSize = getCropSizePair();
                // The crop frame size comes from getCropSizePair; the output size is the bitmap
                // size confirm will receive.
                cropImageView.setDrawable(bmp, cropSize.first, cropSize.second, outputX, outputY);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private void initBar() {
        getSimpleTextTitleBar().setRightAction(getString(R.string.next_step), new CropConfirmListener(this));
    }

    /**
     * Frame width is the display width minus the crop margin, and height follows aspectY/aspectX.
     * For example, a 1080 display and a 40 margin give width 1040, and aspect 4:3 gives height
     * 1040*3/4 = 780. Equal aspects, including both missing (0), give a square and avoid dividing
     * by zero. A zero aspectX with a nonzero aspectY would divide by zero.
     */
    public Pair<Integer, Integer> getCropSizePair() {
        int width = ScreenUtils.getDisplayWidth(this) - getResources().getDimensionPixelOffset(R.dimen.base_crop_image_activity_margin);
        int height;
        if (aspectX == aspectY) {
            height = width;
        } else {
            height = width * aspectY / aspectX;
        }
        return new Pair<Integer, Integer>(width, height);
    }

    private void bundleIntent() {
        if (getIntent() != null) {
            // Only the intent is null-checked; if the intent has no extras bundle, these calls
            // throw.
            outputUri = getIntent().getExtras().getParcelable("output");
            aspectX = getIntent().getExtras().getInt("aspectX");
            aspectY = getIntent().getExtras().getInt("aspectY");

            returnData = getIntent().getExtras().getBoolean("return-data");
            outputFormat = getIntent().getExtras().getString("outputFormat");

            outputX = getIntent().getExtras().getInt("outputX", defaultOutputSize);
            outputY = getIntent().getExtras().getInt("outputY", defaultOutputSize);
        }
    }
    
    public final void confirm() {
        // Null when there is no image or the image has been moved entirely off the frame.
        Bitmap result = cropImageView.getCroppedBitmap();
        if (result == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            if (returnData) {
                // return an extra back to the caller
                Bundle extras = new Bundle();
                // With return-data set, the bitmap itself goes back to the caller and outputUri is
                // ignored.
                extras.putParcelable("data", result);
                setResult(RESULT_OK, new Intent().setAction(null).putExtras(extras));
                finish();
            } else if (outputUri != null) {
                // save to outputUri
                OutputStream outputStream = null;
                try {
                    outputStream = getContentResolver().openOutputStream(outputUri);
                    if (outputStream != null) {
                        // Always written as JPEG at quality 100. If the resolver returns a null
                        // stream, nothing is written, yet RESULT_OK is still reported below.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                } catch (IOException exception) {
                    Log.e(TAG, "cropImage confirm io exception" + exception.getMessage());
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                } finally {
                    // The stream is flushed and closed on both success and failure; errors while
                    // closing are only printed.
                    if (outputStream != null) try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Bundle extras = new Bundle();
                // The result intent's action is the output URI string, and its extras bundle is
                // empty.
                setResult(RESULT_OK, new Intent(outputUri.toString()).putExtras(extras));
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

}
