/*
 * Tracks the preview surface's size for a barcode view. Each size change stores the new width and
 * height on the view and asks it to start if it is ready. Destroying the surface clears the stored
 * size again.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeSurfaceCallback implements SurfaceHolder.Callback {

    public final BarcodeView view;

    public BarcodeSurfaceCallback(BarcodeView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // do nothing
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null holder is logged and ignored, so the stored size stays unchanged.
        if (holder == null) {
            int sharedState = CameraPreviewView.sharedState;
            Log.e("v00", "*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }

        PreviewSize size = new PreviewSize(width, height);
        CameraPreviewView preview = view;
        preview.surfaceSize = size;
        preview.startIfReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraPreviewView preview = view;
        preview.surfaceSize = null;
    }
}
