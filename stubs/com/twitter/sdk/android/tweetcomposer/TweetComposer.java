// Stand-in for Twitter Kit's TweetComposer: builds the intent that opens the Twitter app's composer
// with the text, link and image, or, without the app, Twitter's web "tweet" page.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private static final String TWITTER_PACKAGE = "com.twitter.android";
        private final Context context;
        private String text = "";
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            // Null becomes empty here; Twitter Kit's Builder throws on null text.
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Intent createIntent() {
            String link = url == null ? "" : url.toString();
            if (context.getPackageManager().getLaunchIntentForPackage(TWITTER_PACKAGE) != null) {
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(TWITTER_PACKAGE)
                        .putExtra(Intent.EXTRA_TEXT, link.isEmpty() ? text : text + " " + link);
                if (imageUri != null) {
                    return intent.setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, imageUri);
                }
                return intent.setType("text/plain");
            }
            Uri web = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", text).appendQueryParameter("url", link).build();
            return new Intent(Intent.ACTION_VIEW, web);
        }
    }
}
