/*
 * Scans QR codes from the camera preview, driven by the SurfaceView's lifecycle. surfaceCreated
 * opens the camera once the CAMERA permission is held, binds the preview to the surface and
 * registers this activity for frames. If the permission is missing, it asks for it and
 * onRequestPermissionsResult re-runs surfaceCreated once it is granted. Each preview frame is
 * decoded with ZXing. The first successful decode detaches the frame callback and hands the text
 * to onScanned, which returns it, opens QRLoginActivity or shows it, and then always finishes.
 * surfaceDestroyed releases the camera.
 */
package com.garteno.nthm.zhfq.utils.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.QRLoginActivity;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫一扫：从相机预览帧中识别二维码。
 * 带 resultCode 启动时把内容以 "result" 返回；电脑端登录码（含 code=…）打开 QRLoginActivity。
 */
public class ZxingActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Finds a code parameter at the start of the text or after ? or &, up to the next & or #:
     * "a=1&code=ab12#x" yields "ab12", while "barcode=5" does not match because code follows r.
     */
    private static final Pattern LOGIN_CODE = Pattern.compile("(?:^|[?&])code=([^&#]+)");
    private SurfaceView svPreview;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        svPreview = (SurfaceView) findViewById(R.id.sv_preview);
        svPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without the permission no camera is opened; the preview starts only from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            // Camera.open() returns null on a device without a back-facing camera; the call below
            // then throws and ends in the RuntimeException branch, like a camera that is already
            // in use.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            showMsg("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was asked for, so exactly one granted result means the camera may be
        // opened now using the surface that already exists.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            surfaceCreated(svPreview.getHolder());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is removed before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The first width*height bytes of an NV21 preview frame are the luminance plane, so
            // the source reads the whole frame unmirrored and the reader decodes that grey image.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Detaching the callback stops later frames from being decoded, so onScanned acts on a
            // single result.
            camera.setPreviewCallback(null);
            onScanned(text);
        } catch (ReaderException e) {
            // 本帧没有二维码，等下一帧
        }
    }

    private void onScanned(String text) {
        // A non-zero resultCode extra means the caller wants the text back; that value becomes the
        // activity result code, so an extra of 5 gives setResult(5) with "result" set to the
        // scanned text.
        int resultCode = getIntent().getIntExtra("resultCode", 0);
        Matcher login = LOGIN_CODE.matcher(text);
        if (resultCode != 0) {
            setResult(resultCode, new Intent().putExtra("result", text));
        } else if (login.find()) {
            Intent intent = new Intent(this, QRLoginActivity.class);
            intent.putExtra("code", login.group(1));
            // The user id comes from the saved user info in shared preferences, not from the
            // scanned text.
            intent.putExtra("uid", Helper.getFromSP(this, Const.User_Info, Const.UserID));
            startActivity(intent);
        } else {
            showMsg(text);
        }
        finish();
    }
}
