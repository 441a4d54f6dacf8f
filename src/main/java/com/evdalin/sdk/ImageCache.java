package com.evdalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageCache {
    private static ImageCache instance;


    private Bitmap logo;
    private Bitmap cbitmap;
    private Bitmap dbitmap;
    private FirstBitmapTask firstBitmapTask;
    private SecondBitmapTask secondBitmapTask;
    private ThirdBitmapTask thirdBitmapTask;


    public Bitmap getBitmap() {
        return logo;
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class){

                if(instance==null){
                    instance=new ImageCache();
                }

            }
        }
        return instance;
    }

    /**
     * An image from the app's assets, such as the close icon; null if there is none.
     */
    public static Bitmap loadBitmap(Context context, String name) {
        try (InputStream input = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.logo = bitmap;
    }

    public void loadBitmaps(String imgurl, String cimgurl, String dimgurl) {
        if(firstBitmapTask==null){
            firstBitmapTask = new FirstBitmapTask();
        }
        if(secondBitmapTask==null){
            secondBitmapTask = new SecondBitmapTask();
        }
        if(thirdBitmapTask==null){
            thirdBitmapTask = new ThirdBitmapTask();
        }
        firstBitmapTask.execute(imgurl);
        secondBitmapTask.execute(cimgurl);
        thirdBitmapTask.execute(dimgurl);
    }

    public Bitmap getSecondBitmap(){
        return cbitmap;
    }

    public void setSecondBitmap(Bitmap bitmap){
        cbitmap = bitmap;
    }
    public Bitmap getThirdBitmap(){
        return dbitmap;
    }

    public void setThirdBitmap(Bitmap bitmap){
        dbitmap = bitmap;
    }

    public void cancelTasks(){
        if(firstBitmapTask!=null && firstBitmapTask.getStatus() == AsyncTask.Status.RUNNING){
            firstBitmapTask.cancel(true);
        }
        if(secondBitmapTask!=null && secondBitmapTask.getStatus() == AsyncTask.Status.RUNNING){
            secondBitmapTask.cancel(true);
        }
        if(thirdBitmapTask!=null && thirdBitmapTask.getStatus() == AsyncTask.Status.RUNNING){
            thirdBitmapTask.cancel(true);
        }
    }

    public void clearBitmaps() {
        setSecondBitmap(null);
        setBitmap(null);
        setThirdBitmap(null);
    }

    public void resetTasks() {
        firstBitmapTask = null;
        secondBitmapTask = null;
        thirdBitmapTask = null;
    }


    class FirstBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            storeFirstBitmap(result);
        }

        protected void storeFirstBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setBitmap(bitmap);
        }

        protected Bitmap downloadBitmap(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            InputStream urlStream = null;
            InputStream bufferedInputStream = null;
            try {
                URL imgUrl = new URL(url);
                URLConnection connection = imgUrl.openConnection();
                urlStream = connection.getInputStream();
                bufferedInputStream = new BufferedInputStream(urlStream);
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                urlStream.close();
                bufferedInputStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return bitmap;
        }

    }


    class SecondBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            storeSecondBitmap(result);
        }

        protected void storeSecondBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setSecondBitmap(bitmap);
        }

        protected Bitmap downloadBitmap(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            InputStream urlStream = null;
            InputStream bufferedInputStream = null;
            try {
                URL imgUrl = new URL(url);
                URLConnection connection = imgUrl.openConnection();
                urlStream = connection.getInputStream();
                bufferedInputStream = new BufferedInputStream(urlStream);
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                urlStream.close();
                bufferedInputStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return bitmap;
        }
    }


    class ThirdBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            storeThirdBitmap(result);
        }

        protected void storeThirdBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setThirdBitmap(bitmap);
        }

        protected Bitmap downloadBitmap(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            InputStream urlStream = null;
            InputStream bufferedInputStream = null;
            try {
                URL imgUrl = new URL(url);
                URLConnection connection = imgUrl.openConnection();
                urlStream = connection.getInputStream();
                bufferedInputStream = new BufferedInputStream(urlStream);
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                urlStream.close();
                bufferedInputStream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return bitmap;
        }
    }



}
