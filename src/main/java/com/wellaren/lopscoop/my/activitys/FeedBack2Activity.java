/*
 * Feedback form activity. The user picks a feedback type and a contact method, writes text and
 * contact details, and can attach up to five gallery images. On send, the images are compressed
 * and uploaded one at a time through FeedbackPresenter; each upload's success callback starts the
 * next one. Once every image is uploaded, the collected URLs are joined and submitted with the
 * form. selectedImages is shared by the grid adapter, the picker result and the upload chain. It
 * ends with a placeholder entry (isAdd "0") that stands for the "add" tile and marks where the
 * uploads stop.
 */
package com.wellaren.lopscoop.my.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.my.callback2.FeedbackView;
import com.wellaren.lopscoop.my.presenter.FeedbackPresenter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.InputValidator;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.util.WebViewLoader;
import com.wellaren.net.bean.SelectImgBean;
import com.wellaren.util.common.ImageCompressor;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.StrategyconfigBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered")
public class FeedBack2Activity extends RxAppCompatActivity implements FeedbackView {

    @BindView(R.id.ic_back)
    ImageView back;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.lopscoopLoading)
    RelativeLayout loading;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.feedback_type_box)
    RadioGroup type_box;

    @BindView(R.id.feedback_content)
    EditText content_et;

    @BindView(R.id.feedback_img_gv)
    GridView img_gv;

    @BindView(R.id.feedback_contact_box)
    RadioGroup contact_box;

    @BindView(R.id.feedback_contact)
    EditText contact_et;

    @BindView(R.id.feedback_send)
    TextView send_tv;

    @BindView(R.id.webFeedback)
    WebView webFeedback;

    /**
     * Created and attached in onCreate before any click can reach onClick. Both upload and submit
     * results come back through callbacks registered on it.
     */
    private FeedbackPresenter presenter;

    /**
     * Picked images (isAdd "1") followed by at most one placeholder (isAdd "0"). The placeholder
     * is dropped once five real images are present.
     */
    List<SelectImgBean> selectedImages = new ArrayList<>();
    /**
     * URLs returned by the upload endpoint, in upload order. onClick clears it before each send so
     * that a retry does not repeat earlier URLs.
     */
    List<String> uploadedUrls = new ArrayList<>();
    FeedbackImageAdapter imageAdapter;
    private static int REQUEST_PICK_IMAGE = 10;//图片选择的返回码
    int uploadIndex = 0;//图片上传序号
    private int feedbackType = 1;//反馈类型：1，help，3，建议
    private int contactType = 3;//联系方式类型：1，whatsapp，2，邮件，3，电话
    /**
     * Time of the last send tap, in milliseconds. It is updated even when the tap is rejected.
     */
    private long lastClickTime = 0;

    /**
     * Wires the view, the presenter and the image grid, and optionally loads a feedback web page.
     * The send flow depends on the placeholder added here.
     */
    @Override
    protected void onCreate(Bundle savedInstnceState) {
        super.onCreate(savedInstnceState);
        setContentView(R.layout.activity_feed_back2);
        ButterKnife.bind(this);
        presenter = new FeedbackPresenter(this);
        presenter.attachView(this);

        AnalyticsTracker2.getInstance(this).logShowEvent(getString(R.string.feed_back));

        tvTitle.setText(getString(R.string.feed_back));
        tvTitle.setTextSize(24);
        //设置默认的选项
        ((RadioButton) contact_box.getChildAt(2)).setChecked(true);
        ((RadioButton) type_box.getChildAt(0)).setChecked(true);
        //设置图像选择的布局
        selectedImages.add(new SelectImgBean("", "0"));
        // selectedImages already holds one placeholder at this point, so the grid opens showing a
        // single "add" tile.
        imageAdapter = new FeedbackImageAdapter();
        img_gv.setAdapter(imageAdapter);

        String url = StrategyconfigBean.getInstance().getFeedback_text(this);
        if(!StringUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"))) {
            WebViewLoader.load(this,webFeedback,url);
        }


    }

    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.feedback_send:
                if(NavigationHelper.isNetworkConnected()){
                    // The checks are short-circuited: a tap rejected as too fast never runs
                    // validateInput, so it shows no validation toast and does not update the
                    // selected types.
                    if(isNotRapidClick() && validateInput()){
                        // Resetting the index and URL list before the chain starts means each send
                        // re-uploads every current image from the first one.
                        uploadIndex = 0;
                        uploadedUrls.clear();
                        loading.setVisibility(View.VISIBLE);
                        uploadNextImage();
                        AnalyticsTracker2.getInstance(this).logFeedbackSend();
                    }
                }else{
                    ToastUtil.show(this, getResources().getString(R.string.network_is_unavailable));
                }
                break;
        }

    }

    /**
     * 判断是否为快速点击
     */
    private boolean isNotRapidClick(){
        long currentTime = System.currentTimeMillis();
        // A tap passes only if 500 ms have gone by since the previous tap, whether or not that tap
        // was accepted. For taps at 1000, 1300 and 1700 ms, only the first passes: 300 and then
        // 400 ms are both under 500.
        boolean isNoRapidClick = (currentTime - lastClickTime) >= 500;
        this.lastClickTime = currentTime;
        return isNoRapidClick;
    }

    /**
     * 依次上传选择的图片
     */
    private void uploadNextImage() {
        // Stops at the end of the list or at the placeholder, which sits after the real images.
        // For [img1, img2, placeholder], it uploads indexes 0 and 1, then index 2 leads to
        // submitFeedback.
        if(uploadIndex < selectedImages.size() && !selectedImages.get(uploadIndex).getIsAdd().equals("0")){
            // The compressed file is uploaded, not the original path.
            File file = ImageCompressor.compress(new File(selectedImages.get(uploadIndex).getImgPath()).getPath());
            //上传图片
            presenter.updateUserInfo("", file);
            // The next upload starts only from this success callback, so uploads run strictly one
            // after another and uploadedUrls keeps their order.
            presenter.setUploadCallback(new RegisterCallback() {
                @Override
                public void onRegisterSuccess(String data) {
                    // 解析返回结果，把url作为参数提交到反馈接口
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The code is compared as a string. Any value other than "200" stops the
                        // chain, hides the loading view and shows the server's message field.
                        if (jsonObject.getString("code").equals("200")) {
                            String url = jsonObject.getJSONObject("data").getString("url");
                            uploadedUrls.add(url);
                            uploadIndex++;
                            //上传下一张图像
                            uploadNextImage();
                        }else{
                            //上传失败
                            loading.setVisibility(View.GONE);
                            ToastUtil.show(FeedBack2Activity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRegisterFailed(String data) {
                    // A transport failure aborts the whole send. A new tap restarts the uploads
                    // from the first image.
                    loading.setVisibility(View.GONE);
                    ToastUtil.show(FeedBack2Activity.this, "Upload picture error,please try again");
                }
            });

        }else{
            //图片已上传完或没有图片，提交留言
            submitFeedback();
        }
    }

    /**
     * 读取所选类型并校验反馈内容和联系方式
     */
    private boolean validateInput() {
        //获取选择的反馈类型
        for(int i = 0; i < type_box.getChildCount(); i++){
            // The checked button's label decides feedbackType. A label that matches none of the
            // compared strings leaves the previous value, which starts at 1.
            RadioButton radioButton = (RadioButton) type_box.getChildAt(i);
            if(radioButton.isChecked()){
                if(radioButton.getText().toString().equals("Help")){
                    feedbackType = 1;
                }else if(radioButton.getText().toString().equals("")){
                    feedbackType = 2;
                }else if(radioButton.getText().toString().equals("Suggestion")){
                    feedbackType = 3;
                }
            }
        }

        //获取要求联系的方式
        for(int i = 0; i < contact_box.getChildCount(); i++){
            // The contact type is chosen by label text in the same way, starting from 3. onCreate
            // checks a contact button by position, so the label of that button is what sets the
            // default here.
            RadioButton radioButton = (RadioButton) contact_box.getChildAt(i);
            if(radioButton.isChecked()){
                if(radioButton.getText().toString().equals("WhatsApp")){
                    contactType = 1;
                }else if(radioButton.getText().toString().equals("Email")){
                    contactType = 2;
                }else if(radioButton.getText().toString().equals("Phone")){
                    contactType = 3;
                }
            }
        }

        //校验输入
        if(content_et.getText().toString().equals("")){
            ToastUtil.show(FeedBack2Activity.this, "Feedback cannot be empty.");
            return false;
        }else if(contact_et.getText().toString().equals("")){
            ToastUtil.show(FeedBack2Activity.this, "Contact info cannot be empty.");
            return false;
        }else{
            // The emptiness checks above use the untrimmed text, so spaces alone pass them. The
            // format checks below use the trimmed text.
            if (contactType == 1){
                String number = contact_et.getText().toString().trim();
                // The pattern accepts only digits with at least one non-zero digit, and the length
                // must be exactly 10. "0123456789" passes, while "0000000000" and "12345" fail.
                if(!number.matches("^[0-9]*[1-9][0-9]*$") || number.length() != 10){
                    ToastUtil.show(FeedBack2Activity.this, "Please enter a valid WhatsApp");
                    return false;
                }else{
                    return true;
                }
            }else if(contactType == 2){
                String email = contact_et.getText().toString().trim();
                // Email format is delegated to InputValidator.isValidEmail.
                if(!InputValidator.isValidEmail(email)){
                    ToastUtil.show(FeedBack2Activity.this, "Please enter a valid email address");
                    return false;
                }else{
                    return true;
                }
            }else if(contactType == 3){
                String phoneNumber = contact_et.getText().toString().trim();
                if(!phoneNumber.matches("^[0-9]*[1-9][0-9]*$") || phoneNumber.length() != 10){
                    ToastUtil.show(FeedBack2Activity.this, "Please enter a valid phone number");
                    return false;
                }else{
                    return true;
                }
            }else{
                return true;
            }
        }
    }

    /**
     * upload comment
     */
    private void submitFeedback(){
        // Each URL is appended followed by a comma. For example, "a" and "b" become "a,b,", and no
        // uploads give an empty string.
        StringBuffer buffer = new StringBuffer();
        //拼接已上传图片的url
        for(int i = 0; i < uploadedUrls.size(); i++){
            if(i < uploadedUrls.size()){
                buffer.append(uploadedUrls.get(i));
                buffer.append(",");
            }else{
                buffer.append(uploadedUrls.get(i));
            }
        }

        // The types are sent as decimal strings, and the contact text is sent as typed, without
        // trimming.
        presenter.submitComment(TabLayoutHelper.getToken(), content_et.getText().toString(), "" + contactType, "" + feedbackType, buffer.toString(), contact_et.getText().toString());
        presenter.setCommentCallback(new RegisterCallback() {
            @Override
            public void onRegisterSuccess(String data) {
                loading.setVisibility(View.GONE);
                ToastUtil.show(FeedBack2Activity.this, "success");
                // The activity closes only after the server confirms the submission. A failure
                // hides the loading view and shows the returned data as the message.
                finish();
            }

            @Override
            public void onRegisterFailed(String data) {
                loading.setVisibility(View.GONE);
                ToastUtil.show(FeedBack2Activity.this, data);
            }
        });
    }

    /**
     * Grid adapter reading selectedImages directly. Every change to the list must be followed by
     * notifyDataSetChanged.
     */
    public class FeedbackImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count includes the placeholder, so an empty selection still shows one tile.
            return selectedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageHolder imageHolder;
            // Recycled cells reuse their holder from the tag. The listeners are attached again on
            // every call, so the captured position matches the row being drawn.
            if(convertView == null){
                imageHolder = new ImageHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_img_select, parent, false);
                imageHolder.deleteView = (ImageView) convertView.findViewById(R.id.item_img_select_delete);
                imageHolder.imageView = (ImageView) convertView.findViewById(R.id.item_img_select_img);
                convertView.setTag(imageHolder);
            }else{
                imageHolder = (ImageHolder) convertView.getTag();
            }

            // The placeholder draws the add icon with its delete button hidden. Real entries
            // decode the full file from disk into the image view.
            if(selectedImages.get(position).getIsAdd().equals("0")){
                imageHolder.deleteView.setVisibility(View.GONE);
                imageHolder.imageView.setImageResource(R.mipmap.add);
            }else{
                imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(selectedImages.get(position).getImgPath()));
                imageHolder.deleteView.setVisibility(View.VISIBLE);
            }

            //添加照片的监听
            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If permission is missing, the check requests it and returns false, so
                        // the picker opens only on a later tap. Tapping a real image does nothing.
                        if(checkStoragePermission(FeedBack2Activity.this)){
                            if(selectedImages.get(position).getIsAdd().equals("0")){
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //删除图片的监听
            imageHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the removal, the placeholder is taken out and added back at the end if
                    // fewer than five entries remain. For [img, placeholder], deleting img gives
                    // [] and then [placeholder].
                    selectedImages.remove(position);
                    for(int i = 0; i < selectedImages.size(); i++){
                        if(selectedImages.get(i).getIsAdd().equals("0")){
                            selectedImages.remove(i);
                        }
                    }
                    if(selectedImages.size() < 5){
                        selectedImages.add(new SelectImgBean("", "0"));
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ImageHolder{
            ImageView deleteView;
            ImageView imageView;
        }
    }

    /**
     * 从相册选择图片的结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the gallery pick started by the adapter are handled.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            if (uri != null) {
                //查询我们需要的数据
                Cursor cursor = getContentResolver().query(uri, proj,
                        null, null, null);
                // The DATA column of the first row gives the file path. The new image is appended,
                // the placeholder is moved to the end, and at five images it disappears. For
                // example, [i1..i4, placeholder] plus i5 becomes [i1..i5] with no add tile.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    selectedImages.add(new SelectImgBean(picturePath, "1"));
                    for(int i = 0; i < selectedImages.size(); i++){
                        if(selectedImages.get(i).getIsAdd().equals("0")){
                            selectedImages.remove(i);
                        }
                    }
                    if(selectedImages.size() < 5){
                        selectedImages.add(new SelectImgBean("", "0"));
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 申请存储空间的权限
     */
    private boolean checkStoragePermission(Context context) {
        boolean hasPermission = true;
        // Runtime permissions apply only from API 23. The request asks for both read and write
        // storage, with request code 1.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, Manifest.permission.
                READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            ActivityCompat.requestPermissions(FeedBack2Activity.this, new
                    String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interstitial ad resources are cleared only when LopscoopApp reports that another app is
        // in front.
        if (LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Banner ad resources are released when the activity is destroyed.
        AdResourceCleaner.clearBannerAds();
    }
}
