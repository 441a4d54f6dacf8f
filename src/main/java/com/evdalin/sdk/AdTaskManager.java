package com.evdalin.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the fab's creative (PreferenceStore's fab creative link): a video into an AdFloatView (the
 * fetch task) or an image into an AdImageView (the config task).
 */
public class AdTaskManager {
    private static AdTaskManager instance;
    private AdFloatView fetchView;
    private ImageTask configTask;

    public static synchronized AdTaskManager getInstance() {
        if (instance == null) {
            instance = new AdTaskManager();
        }
        return instance;
    }

    public void startFetchTask(AdFloatView view) {
        fetchView = view;
        view.setVideoURI(Uri.parse(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperJ()));
        view.start();
    }

    public void cancelFetchTask() {
        if (fetchView != null) {
            fetchView.stopPlayback();
            fetchView = null;
        }
    }

    public void startConfigTask(AdImageView view) {
        configTask = new ImageTask(view);
        configTask.execute(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperJ());
    }

    public void cancelConfigTask() {
        if (configTask != null) {
            configTask.cancel(true);
            configTask = null;
        }
    }

    static class ImageTask extends AsyncTask<String, Void, Bitmap> {
        private final AdImageView view;

        ImageTask(AdImageView view) {
            this.view = view;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try (InputStream input = new URL(params[0]).openStream()) {
                return BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
