// Stand-in for MultiImageSelector's picker screen: lets Android's content picker choose an image,
// copies it into the app's cache and answers with its path (after the earlier selection, unless
// single) under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SINGLE = "select_single";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> earlier = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
            if (!getIntent().getBooleanExtra(EXTRA_SINGLE, false) && earlier != null) {
                paths.addAll(earlier);
            }
            // The path returned is this cache copy, not the image's own file as the library gives.
            File file = new File(getCacheDir(), "selected_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
