package howdy.trojan.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.github.alrerel.igniter.qrcode.ScanQRCodeActivity;
import io.github.alrerel.igniter.qrcode.ScanQRCodeFragment;
import io.github.alrerel.igniter.wang.VpnHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest {
    static final String LINK = "trojan://secret@qr.example:9443#From%20QR";

    static BitMatrix qr(int width, int height) throws Exception {
        return new QRCodeWriter().encode(LINK, BarcodeFormat.QR_CODE, width, height);
    }

    static Uri image(BitMatrix matrix) throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Opens the scan screen as the home's gallery or camera button does; returns the home. */
    static VpnHome home(int button) {
        VpnHome home = Robolectric.setupActivity(VpnHome.class);
        home.findViewById(button).performClick();
        return home;
    }

    static ScanQRCodeActivity scan(VpnHome home) {
        Intent intent = shadowOf(home).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
    }

    static void returnToHome(VpnHome home, ScanQRCodeActivity scan) {
        ShadowActivity shadow = shadowOf(scan);
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    static void pick(ScanQRCodeActivity scan, Uri photo) {
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, ScanQRCodeActivity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void pickedPhotoWithCodeIsApplied() throws Exception {
        VpnHome home = home(R.id.gallery);
        ScanQRCodeActivity scan = scan(home);
        pick(scan, image(qr(200, 200)));
        returnToHome(home, scan);
        assertEquals("qr.example", home.addressText.getText().toString());
        assertEquals("9443", home.portText.getText().toString());
        assertEquals("From QR", home.remarkText.getText().toString());
    }

    @Test
    public void pickedPhotoWithoutCodeIsAnError() throws Exception {
        ScanQRCodeActivity scan = scan(home(R.id.gallery));
        pick(scan, image(null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(scan.getString(R.string.scan_qr_code_failed_to_pick_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void cameraFrameWithCodeIsApplied() throws Exception {
        VpnHome home = home(R.id.scan);
        ScanQRCodeActivity scan = scan(home);
        ScanQRCodeFragment fragment = (ScanQRCodeFragment) scan.getFragmentManager().findFragmentByTag("ScanQRCodeFragment");
        Camera.Size size = fragment.camera.getParameters().getPreviewSize();
        BitMatrix matrix = qr(size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(fragment.camera).invokePreviewCallback(frame);
        returnToHome(home, scan);
        assertEquals("qr.example", home.addressText.getText().toString());
    }

    @Test
    public void recreatedCameraScreenKeepsScanning() throws Exception {
        Intent intent = ScanQRCodeActivity.newIntent(RuntimeEnvironment.getApplication(), false);
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().recreate().get();
        assertTrue(scan.getFragmentManager().findFragmentByTag("ScanQRCodeFragment") instanceof ScanQRCodeFragment);
    }
}
