/*
 * Feedback screen where the user types text, can attach a picture from the gallery or the camera,
 * and submits. Picking a picture decodes it, saves a copy under Constant.path, shows it, and
 * uploads it on a worker thread; the "success" value of the upload reply is stored in imageName.
 * Submitting sends the uid, the text and imageName to the feedback endpoint on another thread. The
 * reply is parsed on the UI thread, and the activity finishes on success. imageName carries an
 * uploaded name only if the upload reply arrived before submit; otherwise its initial value is
 * sent.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allens.lib_ios_dialog.IosSheetDialog;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.ImgCompress;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, so they are null until that call.
 */
public class BackActivity extends BaseActivity {



    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.fankuiimage)
    ImageView fankuiimage;
    @BindView(R.id.ed_input)
    EditText edInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //改变状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.act_back);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Sends the stored uid with whatever imageName holds at this moment.
     */
    public void send(String content) {
        addFangkuiData(SPUtils.getUid(mContext),content);
    }


    @OnClick({R.id.routine_fh, R.id.fankuiimage, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            case R.id.fankuiimage:
                // Storage state is read once, when the sheet opens. Both items test this captured
                // value, not the state at tap time.
                String state = Environment.getExternalStorageState();
                new IosSheetDialog(mContext).builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setCancelTvMsg("取消")
                        .setCancelTvColor(Color.BLACK)
                        .setCancelTvSize(16)
                        .setItemTextSize(16)
                        .addSheetItem("从相册选择", Color.BLACK, new IosSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (state.equals(Environment.MEDIA_MOUNTED)) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Request code 200 routes to the first branch of
                                    // onActivityResult, where the offset 200 − 200 gives the file
                                    // name zjyj0.
                                    startActivityForResult(intent, 200);
                                } else {
                                    showToast("SDCard不存在,无法选择文件");
                                }
                            }
                        })
                        .addSheetItem("拍照", Color.BLACK, new IosSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (state.equals(Environment.MEDIA_MOUNTED)) {
                                    // A fixed file is deleted and recreated each time, so the
                                    // camera writes into an empty file. An error while doing so is
                                    // only logged, and the camera is still launched.
                                    File outputImage = new File(Constant.path + "/" + "img" + ".png");
                                    try {
                                        if (outputImage.exists()) {
                                            outputImage.delete();
                                        }
                                        outputImage.createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        imageUri = FileProvider.getUriForFile(mContext,
                                                "com.garteno.nthm.zhfq.fileprovider", outputImage);
                                    } else {
                                        imageUri = Uri.fromFile(outputImage);
                                    }
                                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    // Request code 100 routes to the camera branch. That branch
                                    // reads the image back through imageUri, because the photo is
                                    // written to EXTRA_OUTPUT.
                                    startActivityForResult(intent, 100);
                                } else {
                                    showToast("SDCard不存在,无法拍照");
                                }
                            }
                        }).show();
                break;
            case R.id.tv_commit:

                // Only an empty string is rejected; text made only of spaces is still sent.
                if(edInput.getText().toString().isEmpty()){
                    ToastUtil.show(mContext, "请输入反馈内容");
                }else {
                    send(edInput.getText().toString());
                }
                break;
        }
    }





    private void addFangkuiData(String uid, String _content) {

        // The request is issued from a new thread, and the result arrives later through the
        // Callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // onFailure does nothing, and only a 200 response is parsed, so in those cases
                    // the user sees no message.
                    UtilOkhttp.addFangkuiData(uid,_content,imageName,"http://service.example/APPService.asmx/addFangkuiData", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissProgressDialog();
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                addFangkuiDataResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void addFangkuiDataResult(final String response) {
        // The OkHttp callback runs off the UI thread, so showing a message and finishing the
        // activity are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Any parse error is caught and logged, so a malformed reply shows no message
                    // and the screen stays open.
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        showMsg("提交成功！");
                        finish();
                    } else {
                        showMsg("提交失败！");

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }
    /**
     * Written by the upload callback on a worker thread and read when feedback is sent. It keeps
     * its initial value until an upload reply with a "success" field arrives.
     */
    private String imageName="";
    /**
     * Set just before the camera is launched and read back when its result returns.
     */
    private Uri imageUri;
    private int fileCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 200–999 are gallery picks and 100–199 are camera shots. resultCode is not
        // checked here. The offset from the range start names the file: for example, 200 gives
        // zjyj0.
        if (requestCode >= 200 && requestCode < 1000) {
            // no result data when the picker was cancelled
            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            try {
                // Opens the picked content URI, decodes it into a Bitmap and closes the stream
                // before saving.
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bit = BitmapFactory.decodeStream(in);
                in.close();
                ImgCompress img = new ImgCompress();
                // The copy is saved as Constant.path + "zjyj0.png" for code 200. uploadimg
                // rebuilds the same path from the name passed below, so the two names must match.
                img.saveBitmapFile(bit, Constant.path + "zjyj" + (requestCode - 200)
                        + ".png", 300);
                fankuiimage.setImageBitmap(bit);
                uploadimg("zjyj" + (requestCode - 200));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (100 <= requestCode && requestCode < 200) {
            try {
                // The camera branch reads from imageUri rather than data. Code 100 also yields
                // zjyj0, the same file a gallery pick writes.
                InputStream in = getContentResolver().openInputStream(imageUri);
                Bitmap bit = BitmapFactory.decodeStream(in);
                in.close();
                ImgCompress img = new ImgCompress();
                img.saveBitmapFile(bit, Constant.path + "zjyj" + (requestCode - 100)
                        + ".png", 300);
                fankuiimage.setImageBitmap(bit);
                uploadimg("zjyj" + (requestCode - 100));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads Constant.path + name + ".png" as the multipart field "file". The name must match the
     * file saved in onActivityResult.
     */
    private void uploadimg(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.uploadimage("file", new File(Constant.path+name+".png"), Constant.UPLOAD_URL, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The status code is not checked before the body is read.
                            String responseData = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                // If the reply lacks "success", the JSONException is logged and
                                // imageName keeps its previous value.
                                imageName=jsonObject.getString("success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
