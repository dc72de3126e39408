/*
 * Profile screen that shows and edits the stored nickname, ID card number, phone and photo. On
 * start it fills the fields from saved preferences and shows masked copies of the ID card and
 * phone. It locks the editable fields until the button labelled "编辑" is pressed. A second press
 * validates the ID card and phone, asks for confirmation, and sends the data to the server. On
 * success the screen locks again. A photo from the gallery or camera is compressed, saved to a
 * local file and uploaded. The name returned by the upload is kept in `imageName`, and the next
 * save sends it, so the upload reply must arrive before saving for the new photo to be recorded.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allens.lib_ios_dialog.IosSheetDialog;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.utils.AesUtil;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.ImgCompress;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditActivity extends BaseActivity {

    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.jt)
    ImageView jt;
    @BindView(R.id.txlayout)
    LinearLayout txlayout;
    @BindView(R.id.et_nc)
    EditText etNc;
    @BindView(R.id.et_nl)
    TextView etNl;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.tv_sfz)
    TextView tvSfz;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.ss_tel)
    TextView ssTel;
    @BindView(R.id.tel_layout)
    LinearLayout telLayout;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.hdImage)
    CircleImageView hdImage;
    private int fileCode;
    /**
     * Server-side file name of the photo. It is loaded from preferences at start, replaced by the
     * upload reply, and sent by `ChangeUserInfo`.
     */
    private String imageName = "";
    /**
     * Target the camera writes to. It is set just before the camera is launched and read back for
     * request codes 100–199.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_user_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
        // With no user id, the phone row is hidden and the nickname falls back to the stored
        // phone. Otherwise the nickname falls back to the username.
        if (uid == null || "".equals(uid)) {
            telLayout.setVisibility(View.GONE);
            String nickname = Helper.getFromSP(mContext, Const.User_Info, Const.m_nickname);
            if (nickname != null && !"".equals(nickname)) {
                etNc.setText(nickname);
            } else {
                String tel = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
                etNc.setText(tel);
            }
        } else {
            telLayout.setVisibility(View.VISIBLE);
            String username = Helper.getFromSP(mContext, Const.User_Info, Const.username);
            String nickname = Helper.getFromSP(mContext, Const.User_Info, Const.m_nickname);
            if (nickname != null && !"".equals(nickname)) {
                etNc.setText(nickname);
            } else {
                etNc.setText(username);
            }
        }
        String cardid = Helper.getFromSP(mContext, Const.User_Info, Const.m_cardid);
        if (cardid != null && !"".equals(cardid)) {
            etSfz.setText(cardid);
            // The masked text goes to `tvSfz` and the full number to `etSfz`. If deriving sex or
            // age throws, both fields stay blank.
            tvSfz.setText(SPUtils.hideId(cardid));
            try {
                String sexInfo =  SPUtils.getSexFromId(cardid);
                String ageinfo =  SPUtils.getAgeFromId(cardid)+"";
                etNl.setText(ageinfo);
                tvXb.setText(sexInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String imgpath = Helper.getFromSP(mContext, Const.User_Info, Const.m_zhaopian);
        if (imgpath != null && !"".equals(imgpath)) {
            imageName = imgpath;
            // The folder path comes from the first eight characters of the name. For example,
            // "12345678x.png" becomes ".../1234/56/78/12345678x.png". The name must be at least 8
            // characters long, or `substring` throws.
            imgpath = "http://portal.example/Resources/Uploaded/"+imgpath.substring(0, 4) + "/" +imgpath.substring(4,6)+"/"+imgpath.substring(6, 8)+"/"+ imgpath;
            // The same default avatar is used while loading, for a null source and on load error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.txl_tx)
                    .fallback(R.mipmap.txl_tx)
                    .error(R.mipmap.txl_tx);
            Glide.with(mContext)
                    .load(imgpath)
                    .apply(options)
                    .into(hdImage);
        }else {
            hdImage.setImageResource(R.mipmap.txl_tx);
        }
        try {
            String tel = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
            tvTel.setText(tel);
            // Any exception here is ignored, leaving both phone views as they were.
            ssTel.setText(SPUtils.hidePhoneNum(tel));
        }catch (Exception e){

        }
        etSfz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs only at exactly 18 characters. `validate_effective` returns the
                // string "true", or a message that is shown. Any other length clears age and sex,
                // for example after deleting one digit from a full number.
                if(s.toString().length() == 18){
                    try {
                        String result = SPUtils.validate_effective(s.toString());
                        if(result.equals("true")){
                            String sexInfo =  SPUtils.getSexFromId(s.toString());
                            String ageinfo =  SPUtils.getAgeFromId(s.toString())+"";
                            etNl.setText(ageinfo);
                            tvXb.setText(sexInfo);
                        }else {
                            showMsg(result);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    etNl.setText("");
                    tvXb.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts in view mode: inputs are disabled, the plain ID card and phone are hidden, and
        // the masked versions are shown.
        etSfz.setEnabled(false);
        etNc.setEnabled(false);
        tvTel.setEnabled(false);
        txlayout.setEnabled(false);
        hdImage.setEnabled(false);
        etSfz.setVisibility(View.GONE);
        tvSfz.setVisibility(View.VISIBLE);
        tvTel.setVisibility(View.GONE);
        ssTel.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.routine_fh, R.id.hdImage, R.id.commit, R.id.txlayout, R.id.tel_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
            // Avatar and row share the picker. Both are disabled in view mode, so their clicks
            // only fire after "编辑" is pressed.
            case R.id.hdImage:
            case R.id.txlayout:
                // Storage state is read once when the sheet opens and checked when an item is
                // picked.
                final String state = Environment.getExternalStorageState();
                new IosSheetDialog(mContext)
                        .builder()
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
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Request code 200 maps to the local file name "zjyj0" in
                                    // `onActivityResult`.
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
                                    // 给出保存照片的路径
                                    File outputFile = new File(com.garteno.nthm.zhfq.utils.Constant.path + "/img.png");
                                    try {
                                        if (outputFile.exists()) {
                                            outputFile.delete();
                                        }
                                        outputFile.createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        imageUri = FileProvider.getUriForFile(mContext, "com.garteno.nthm.zhfq.fileprovider", outputFile);
                                    } else {
                                        imageUri = Uri.fromFile(outputFile);
                                    }
                                    // 跳到图像掉用系同的拍崔照
                                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, 100);    //用activityForResult方法，待会儿重写onActivityResult()
                                } else {
                                    showToast("SDCard不存在,无法拍照");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.commit:
                // The button label holds the mode. "编辑" means view mode and switches to editing;
                // any other label means save.
                if (commit.getText().toString().equals("编辑")) {
                    etSfz.setEnabled(true);
                    etNc.setEnabled(true);
                    tvTel.setEnabled(true);
                    txlayout.setEnabled(true);
                    hdImage.setEnabled(true);
                    commit.setText("保存");
                    etSfz.setVisibility(View.VISIBLE);
                    tvSfz.setVisibility(View.GONE);
                    tvTel.setVisibility(View.VISIBLE);
                    ssTel.setVisibility(View.GONE);
                } else {
                    // Without a user id, the stored phone serves as both id and mobile, and the
                    // phone field is not used. With an id, the typed phone is sent.
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    String mobile;
                    if (uid == null || "".equals(uid)) {
                        uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserTel);
                        mobile = uid;
                    } else {
                        mobile = tvTel.getText().toString();
                    }
                    String result = SPUtils.validate_effective(etSfz.getText().toString());
                    // An empty ID card is accepted. A non-empty one must pass
                    // `validate_effective`.
                    if (etSfz.getText().toString().equals("") || result.equals("true")) {
                        // An empty mobile is allowed. Otherwise only the length is checked, so 10
                        // digits are rejected and any 11 characters pass.
                        if (!"".equals(mobile) && mobile.length() != 11) {
                            showMsg("请输入有效的手机号！");
                        } else {
                            // Final copies so the dialog listener can capture them.
                            final String zuid = uid;
                            final String zmobile = mobile;
                            new AlertDialog.Builder(mContext).setMessage("是否确定修改信息").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Nickname and ID card are read when "确定" is pressed, not when
                                    // the dialog opened.
                                    String nc = etNc.getText().toString();
                                    String sfz = etSfz.getText().toString();
                                    ChangeUserInfo(zuid, imageName, sfz, zmobile, nc);
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    } else {
                        showMsg("请输入有效的身份证！");
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册
        if ((200 <= requestCode && requestCode < 1000) && data != null) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                InputStream in = cr.openInputStream(uri);
                // The full image is decoded, passed through `ImgCompress.comp`, then saved under
                // `Constant.path`. `uploadimg` receives the base name without ".png", because it
                // adds the extension itself.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ImgCompress imgCompress = new ImgCompress();
                Bitmap oldbitm = imgCompress.comp(bitmap);
                imgCompress.saveBitmapFile(oldbitm, com.garteno.nthm.zhfq.utils.Constant.path + "zjyj" + (requestCode - 200) + ".png", 300);
                hdImage.setImageBitmap(oldbitm);
                uploadimg("zjyj" + (requestCode - 200));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else if ((100 <= requestCode && requestCode < 200)) {
            Bitmap bitmap = null;
            ContentResolver cr = this.getContentResolver();
            try {
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(imageUri));  //显得到bitmap图片
                // If the camera file cannot be decoded, nothing is shown or uploaded.
                if (bitmap != null) {
                    ImgCompress imgCompress = new ImgCompress();
                    Bitmap oldbitm = imgCompress.comp(bitmap);
                    imgCompress.saveBitmapFile(oldbitm, Constant.path + "zjyj" + (requestCode-100) + ".png", 300);
                    hdImage.setImageBitmap(oldbitm);
                    uploadimg("zjyj" + (requestCode-100));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The ID card and mobile are AES-encrypted before sending, while the id, photo name and
     * nickname go as given. The reply is handed to `ChangeUserInfoResult` for the UI thread.
     */
    private void ChangeUserInfo(final String uid, final String _zhaopian, final String _shenfenzhengid, final String _mobile, final String _nichen) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    UtilOkhttp.ChangeUserInfo(uid, _zhaopian, AesUtil.encrypt("AES_KEY_PLACEHOLDER",_shenfenzhengid), AesUtil.encrypt("AES_KEY_PLACEHOLDER",_mobile), _nichen,
                            "http://portal.example/APPService.asmx/ChangeUserInfo", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Dismissed before the status check, so it runs for every HTTP
                                    // status that produces a response.
                                    dismissProgressDialog();
                                    if (response.code() == 200) {
                                        final String responseData = response.body().string();
                                        ChangeUserInfoResult(responseData);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * On success it relocks the fields, refreshes the masked copies from the new values and
     * restores "编辑". On failure a message is shown and edit mode stays on.
     */
    private void ChangeUserInfoResult(final String result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    BaseMsg<String> user = JsonGet.user(result);
                    if (user.isSuccess()) {
                        etSfz.setEnabled(false);
                        etNc.setEnabled(false);
                        tvTel.setEnabled(false);
                        txlayout.setEnabled(false);
                        hdImage.setEnabled(false);
                        String sfz = etSfz.getText().toString();
                        tvSfz.setText(SPUtils.hideId(sfz));
                        ssTel.setText(SPUtils.hidePhoneNum(tvTel.getText().toString()));
                        etSfz.setVisibility(View.GONE);
                        tvSfz.setVisibility(View.VISIBLE);
                        tvTel.setVisibility(View.GONE);
                        ssTel.setVisibility(View.VISIBLE);
                        commit.setText("编辑");
                        showMsg("修改成功！");
                    } else {
                        showMsg("修改失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * `url` is a base name such as "zjyj0", and the file read is `Constant.path` + name + ".png".
     */
    private void uploadimg(final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    File file = new File(Constant.path + url + ".png");
                    UtilOkhttp.uploadimage("file", file, Constant.UPLOAD_URL, new Callback() {
//                        TODO 判断返回是否成功
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String responseData = response.body().string();
                            try {
                                // The reply's "success" field holds the stored file name, which
                                // the next save sends. A save confirmed before this reply arrives
                                // still sends the previous name.
                                imageName = new JSONObject(responseData).getString("success");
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
