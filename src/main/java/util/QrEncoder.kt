package util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Draws [contents] as a barcode image with ZXing. */
object QrEncoder {

    private const val SIZE = 400

    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat): Bitmap =
        BarcodeEncoder().encodeBitmap(contents, format, SIZE, SIZE)
}
