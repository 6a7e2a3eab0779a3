package unnamed

import android.graphics.Bitmap

/** A page's QR code image. */
class BitmapImage(val bitmap: Bitmap)
