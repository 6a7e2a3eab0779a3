package unnamed

import android.graphics.Bitmap
import java.io.OutputStream

/** Writes [bitmap] as PNG into the stream it is given; true when it was written. */
class PngOutput(val bitmap: Bitmap) : UnaryFunction {
    override fun invoke(value: Any?): Any = bitmap.compress(Bitmap.CompressFormat.PNG, 100, value as OutputStream)
}
