package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.ResultKt;

// Hands on to kotlin.ResultKt and zxing's QRCodeWriter.
public abstract class ResultUtils {

    /** ResultKt.throwOnFailure: rethrows the exception of a failed Result value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** QRCodeWriter.encode: the text as a 512x512 QR code. */
    public static MonochromeImage encode(String contents) throws WriterException {
        return new MonochromeImage(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 512, 512));
    }
}
