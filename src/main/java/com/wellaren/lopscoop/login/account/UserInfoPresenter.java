/*
 * Manages the signed-in user's profile: token login, avatar choice and upload, and third-party
 * logout. getUserInfo2 sends the stored token, fills defaults into missing UserBean fields, writes
 * the user into AppPreferences and notifies the RegisterView and the optional UserInfoCallback. An
 * avatar arrives as a Uri or a Bitmap and is turned into a file path. It then goes through
 * updateUserInfo2 to AvatarUploader, whose result string is stored as the avatar and passed to the
 * view. Without a file, submitUserInfo sends a map request instead and stores the returned URL.
 * attachView must come before any request, because the handlers use registerView directly.
 */
package com.wellaren.lopscoop.login.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.facebook.login.LoginManager;
import com.wellaren.lopscoop.base.RxLifecycleHelper;
import com.wellaren.lopscoop.base.ViewReference;
import com.wellaren.lopscoop.login.view.RegisterView;
import com.wellaren.lopscoop.my.callback.UserInfoCallback;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.UpdatePhotoBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.core.ApiRequestConfig;
import com.wellaren.net.core.ApiSubscriber;
import com.wellaren.net.retry.RetryWithDelay;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.http.ApiFactory;
import com.wellaren.util.http.AvatarUploader;
import com.wellaren.util.http.ResultListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public class UserInfoPresenter extends ViewReference<RegisterView> {
    /**
     * Optional; it is told about a successful token login after the view.
     */
    private UserInfoCallback listener;

    private Context context;
    private RegisterView registerView;
    /**
     * An AppPreferences instance built in the constructor, while the login handler writes through
     * AppPreferences.getInstance.
     */
    private AppPreferences storage;
    /**
     * A shared instance from AvatarUploader.getInstance; its callback is set again on each upload.
     */
    private AvatarUploader uploader;
    /**
     * 构造
     *
     * @param context {@link #context}
     */
    public UserInfoPresenter(Context context) {
        this.context = context;
        storage = new AppPreferences( context);
        uploader =   AvatarUploader.getInstance(context);
    }


    private static Uri getMediaUri(Context context, File f) {
        Uri mediaUri = null;
        String filePath = f.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            mediaUri = Uri.withAppendedPath(baseUri, "" + id);
        } else if (f.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            mediaUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return mediaUri;
    }

    /**
     * 设置View
     *
     * @param view MVP模式中的 V(View) {@link RegisterView}
     */
    @Override
    public void attachView(RegisterView view) {
        this.registerView = view;
        super.attachView(view);
    }

    private void uploadPhoto(String filePath) {
        // The first argument is the stored token, and the second is the
        // stored user name. Since a file is always passed, this goes through AvatarUploader.
        updateUserInfo2(TabLayoutHelper.getToken(), getUserName(), new File(filePath));
        // The local path is stored as the avatar right away; a successful upload later overwrites
        // it with the uploader's result.
        storage.setUserAvatar(filePath);
    }

    /**
     * Only file: URIs convert. new File(URI) throws IllegalArgumentException for other schemes
     * such as content:, and URISyntaxException covers strings that don't parse. Both are printed,
     * and nothing is uploaded.
     */
    public void uploadPhotoFromUri(Uri uri) {
        try {
            URI u = new URI(uri.toString());
            File file = new File(u);
            uploadPhoto(file.getAbsolutePath());
        } catch (URISyntaxException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the token held by TabLayoutHelper; a null token is only logged.
     */
    public void loginWithStoredToken() {
        getUserInfo2(TabLayoutHelper.getToken());
    }

    public String getUserName() {
        return  storage.getUserName();
    }

    public void logoutThirdParty(Context context) {
        // The saved value selects the provider. "facebook" logs out through the Facebook
        // LoginManager, "google+" does nothing, and other values fall through. A null value throws
        // in the string switch.
        String value = NavigationHelper.getSavedValue(context);
        switch (value) {
            case "facebook":
                LoginManager.getInstance().logOut();
                break;
            case "google+":
                break;

        }
    }

    public void saveAndShowAvatar(ImageView view, Bitmap bitmap){
        // Nothing happens if the bitmap cannot be saved. On success, the cache path is used both
        // to show a circular image through a MediaStore URI and as the file to upload.
        if ( ImageLoader.saveBitmap( bitmap,  context ) ){
            File file = new File( AppPreferences.getInstance( context ).getAvatarCacheDir() );
            Uri uri = getMediaUri( context, file);
            ImageLoader.loadCircleImage( context, uri, view );
            uploadPhoto( AppPreferences.getInstance( context ).getAvatarCacheDir() );

        }
    }

 //*************************查詢個人或者頭像url資料*******************************************************************
    /**
     * token检验 登陸
     */
    public void getUserInfo2(String token ) {

        // A null token is only logged, and no request is made.
        if (token != null ) {

            final HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            ApiFactory.getTabTwoApi(context).tokenlogin(map)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            BaseBean<UserBean> baseBean = (BaseBean<UserBean>) o;
                            handleResponse(baseBean);
                        }

                        private void handleResponse(BaseBean<UserBean> baseBean) {
                            super.onNext(baseBean);

                            // Only "200" acts; other codes end without any view call.
                            switch (baseBean.getCode()) {
                                case "200":
                                    UserBean userBean = baseBean.getData();
                                    // Defaults are filled before storing, so later reads get
                                    // placeholders instead of null for token, user id, user name
                                    // and avatar. Nick name and mobile are stored as received.
                                    applyUserDefaults(userBean);
                                    AppPreferences.getInstance(context).setUserName(userBean.getUserName() );
                                    AppPreferences.getInstance(context).setNickName(userBean.getNickName() );
                                    AppPreferences.getInstance(context).setUserId(userBean.getUserID() );
                                    AppPreferences.getInstance(context).setUserAvatar(userBean.getAvatar());
                                    AppPreferences.getInstance(context).setToken(userBean.getToken());
                                    AppPreferences.getInstance(context).setPhone(userBean.getMobile());
                                    // The view is notified before the optional listener.
                                    registerView.onRegisterSuccess(userBean);
                                    if (listener != null) {
                                        listener.onUserInfo(userBean);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                        }
                    });
        } else {
            Logger.d("getUserInfo() some parameter is null");
        }
    }


    /**
     * Replaces a null token, user id or avatar with "none" and a null user name with "lopscoop".
     * The bean is changed in place, so the stored values and the one passed on match.
     */
    private static void applyUserDefaults(UserBean userBean) {

        if (userBean.getToken() == null) {
            userBean.setToken("none");
        }

        if (userBean.getUserID() == null) {
            userBean.setUserID("none");
        }

        if (userBean.getUserName() == null) {
            userBean.setUserName("lopscoop");
        }
        if (userBean.getAvatar() ==null){
            userBean.setAvatar("none");
        }


    }
    /**
     * 修改頭像
     */
    public void updateUserInfo2( String platform,String sign,File avatar) {

        // avatar may be null and picks the request type; only platform and sign are required.
        if (platform != null && sign != null ) {
            submitUserInfo(platform,sign,avatar);


        } else {
            Logger.d("updateUserInfo() some parameter is null");
        }
    }
    private void submitUserInfo(String platform, String signature,   File avatar ) {




        // With no file, the first argument is sent as "token" and the second as "country" through
        // the update endpoint.
        if ( avatar == null ){
            final HashMap<String, String> map = new HashMap<>();
            map.put("token",platform);
            map.put("country",signature);

            ApiFactory.getTabTwoApi(context).updateuserinfo(map)
                    .retryWhen(new RetryWithDelay(3, 2))
                    .compose(RxLifecycleHelper.bindLifecycle(getView()))
                    .compose(RxLifecycleHelper.applySchedulers())
                    .subscribe(new ApiSubscriber(context, ApiRequestConfig.defaultConfig(), false, true) {
                        @Override
                        public void onNext(Object o) {
                            BaseBean<UpdatePhotoBean> baseBean = (BaseBean<UpdatePhotoBean>) o;
                            handleResponse(baseBean);
                        }

                        private void handleResponse(BaseBean<UpdatePhotoBean> baseBean) {
                            super.onNext(baseBean);

                            switch (baseBean.getCode()) {
                                case "200":
                                    UpdatePhotoBean info = baseBean.getData();
                                    // A 200 answer without data or a URL changes nothing.
                                    if (info != null && info.getUrl() != null) {

                                        registerView.onRegisterMessage( info.getUrl() + "");
                                        storage.setUserAvatar(""+info.getUrl());

                                    }

                                    break;


                                // Any code other than "200" passes the server message to
                                // onRegisterFailed.
                                default:
                                    registerView.onRegisterFailed(baseBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                        }
                    });
        } else {
            // The upload goes through the shared AvatarUploader with the token and file. The
            // callback then reports the result string to the view and stores it as the avatar, or
            // passes the error to onRegisterFailed.
            uploader.uploadUserAvatar(platform,avatar  );
            uploader.setUploadCallback(new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    registerView.onRegisterMessage( result );
                    storage.setUserAvatar( result );
                }

                @Override
                public void onFailure(String error) {
                    registerView.onRegisterFailed( error );
                }
            });


        }


    }

    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }


}
