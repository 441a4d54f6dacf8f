package com.evdalin.sdk;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdRequester {
    static ExecutorService executor = Executors.newCachedThreadPool();

    public static void postRequest(Context context, final String url, final RequestCallback callback, Map<String, String> params) {

        //1.封装post过程中需要的请求的参数
        final StringBuffer body = new StringBuffer();
        for (String key : params.keySet()) {
            if (body.length() != 0) {
                body.append("&");
            }
            body.append(key).append("=").append(Uri.encode(params.get(key)));
        }

        String gd = PreferenceStore.getInstance(AdCore.getContext()).getGdLocal();
        String ui = PreferenceStore.getInstance(context).getLocalUs();
        int nt = DeviceInfo.getInstance().getNetworkType2(context);
        String dc = DeviceInfo.getInstance().getEncodedValueTwo();
        String mt = DeviceInfo.getInstance().getEncodedValueOne();
        String l = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        String lgt = DeviceInfo.getInstance().getLongitude(context);
        String ltt = DeviceInfo.getInstance().getLatitude(context);
        String sc = DeviceInfo.getInstance().getScreenSizeCode(context);
        String version = Build.VERSION.RELEASE;
        String maker = Build.MANUFACTURER;
        String sn = DeviceInfo.getInstance().getSerialNumber();
        String os = DeviceInfo.getInstance().getScreenResolution(context);
        String mac = DeviceInfo.getInstance().getWifiMac();

        String adi = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String ii = DeviceInfo.getInstance().getImei(context);
        String is = DeviceInfo.getInstance().getImsi(context);

        String pkg = context.getPackageName();//包名
        String rt = System.currentTimeMillis() + "";//时间戳
        String pl = DeviceInfo.getInstance().getPrefix5(is);
        String bd = DeviceInfo.getInstance().getBrand();
        String pk = DeviceInfo.getInstance().getMetaDataString(context);
        String wu = AdCore.getUserAgent();//手机ua

        //生成tk(MD5)
        String tk = Md5Utils.md5(pkg + pk + rt + gd + adi, "UTF-8");
        int vc = DeviceInfo.getInstance().getVersionCode(context.getPackageManager(), context.getPackageName());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                //2.1使用java提供的url
                HttpURLConnection connection = null;
                PrintWriter writer;
                try {
                    URL httpUrl = new URL(url);
                    //2.2f发起连接
                    connection = (HttpURLConnection) httpUrl.openConnection();
                    //2.3设置请求的头
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("Content-Length", String.valueOf(body.length()));
                    connection.setRequestProperty("ltt", ltt);
                    connection.setRequestProperty("mt", "1");
                    connection.setRequestProperty("pk", pk);
                    connection.setRequestProperty("vc", mt);
                    connection.setRequestProperty("gd", gd);
                    connection.setRequestProperty("pl", pl);
                    connection.setRequestProperty("ui", ui);
                    connection.setRequestProperty("adv", version);
                    connection.setRequestProperty("pm", Build.MODEL);
                    connection.setRequestProperty("de", Build.DEVICE);
                    connection.setRequestProperty("dy", Build.DISPLAY);
                    connection.setRequestProperty("fid", Build.ID);
                    connection.setRequestProperty("ii", ii);//IMEI
                    connection.setRequestProperty("rt", rt + "");
                    connection.setRequestProperty("is", is);
                    connection.setRequestProperty("adi", adi);//android Id
                    connection.setRequestProperty("dc", "10");
                    connection.setRequestProperty("nt", nt + "");//联网方式
                    connection.setRequestProperty("os", sc);
                    connection.setRequestProperty("pkg", pkg);
                    connection.setRequestProperty("vn", dc);
                    connection.setRequestProperty("lgt", lgt);
                    connection.setRequestProperty("l", l);
                    connection.setRequestProperty("mc", mac);
                    connection.setRequestProperty("rl", os);
                    connection.setRequestProperty("vd", maker);
                    connection.setRequestProperty("bd", bd);
                    connection.setRequestProperty("tk", tk);//MD5(包名/pk值/rt/gd/adi)
                    connection.setRequestProperty("sr", sn);//机器编号
                    connection.setRequestProperty("wu", wu);
                    connection.setRequestProperty("hc", vc + "");
                    //2.4设置请求的方式
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(30 * 1000);
                    connection.setReadTimeout(30 * 1000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    //2.5设置请求的参数
                    writer = new PrintWriter(connection.getOutputStream());
                    writer.write(body.toString());
                    //刷新缓冲区
                    writer.flush();
                    writer.close();
                    //3.得到响应码
                    int resultCode = connection.getResponseCode();
                    //3.处理响应数据
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        //3.处理响应数据
                        InputStream input = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                        //分段读取
                        StringBuffer buffer = new StringBuffer();
                        String temp = null;
                        while ((temp = reader.readLine()) != null) {
                            buffer.append(temp);
                        }
                        reader.close();
                        input.close();

                        new MainThreadNotifier<String>(context,callback).onSuccess(buffer.toString());

                    } else {
                        new MainThreadNotifier<String>(context,callback).onError(new NetworkErrorException("response err code:"+ connection.getResponseCode()));
                    }

                } catch (MalformedURLException e) {
                    if(callback !=null){
                        new MainThreadNotifier<String>(context,callback).onError(e);
                    }
                } catch (IOException e1) {
                    if(callback !=null){
                        new MainThreadNotifier<String>(context,callback).onError(e1);
                    }
                }finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
