/*
 * Lets a web page's file input get one image, either a new photo or a gallery pick, through a
 * two-item dialog. The caller first stores the WebView's chooser callback in one of the two public
 * fields and then calls showOptions. The host activity must forward its onActivityResult here.
 * answer delivers the result (or null on cancel) to whichever callback is set and then clears
 * both. Photos go to a fixed file under Constant.path, shared through a FileProvider URI that is
 * kept in fileUri until the camera returns.
 */
package com.garteno.nthm.zhfq.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * 网页选择文件：拍照或相册，结果交回网页。
 */
public class WebCameraHelper {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_GALLERY = 2;
    private static WebCameraHelper instance;

    /**
     * Single-URI callback form; answer uses it only when mUploadCallbackAboveL is null.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Array form, the type WebChromeClient.onShowFileChooser hands out; it takes priority in
     * answer.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The camera returns no usable data URI when EXTRA_OUTPUT is given, so the URI handed out is
     * kept here for onActivityResult.
     */
    private Uri fileUri;

    public static WebCameraHelper getInstance() {
        if (instance == null) {
            instance = new WebCameraHelper();
        }
        return instance;
    }

    public void showOptions(final Activity act) {
        new AlertDialog.Builder(act)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array, so 0 is the camera entry.
                        if (which == 0) {
                            // The same file name is used every time, so each new photo replaces
                            // the previous one.
                            File file = new File(Constant.path + "webimg.png");
                            file.getParentFile().mkdirs();
                            // The authority string must match a FileProvider declared in the app
                            // manifest, or getUriForFile throws.
                            fileUri = FileProvider.getUriForFile(act, "com.garteno.nthm.zhfq.fileprovider", file);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            // The camera app needs write access to the content URI to store the
                            // photo there.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            act.startActivityForResult(intent, TYPE_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            act.startActivityForResult(intent, TYPE_GALLERY);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog still answers with null, so a pending chooser
                        // callback is released.
                        answer(null);
                    }
                })
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left alone, and any pending callback stays set.
        if (requestCode != TYPE_CAMERA && requestCode != TYPE_GALLERY) {
            return;
        }
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK leaves uri null, which answer passes on as a cancel.
            uri = requestCode == TYPE_CAMERA ? fileUri : data.getData();
        }
        answer(uri);
    }

    private void answer(Uri uri) {
        if (mUploadCallbackAboveL != null) {
            // A cancel is reported as a null array rather than an empty one.
            mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
        }
        // Both callbacks are cleared so a later result cannot reach a chooser that has already
        // been answered.
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }
}
