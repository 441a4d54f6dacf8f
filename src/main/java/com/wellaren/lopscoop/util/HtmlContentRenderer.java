/*
 * Turns one HTML fragment at a time into Android views appended to a LinearLayout. render decides
 * the fragment's kind by checking whether it contains one of fourteen marker strings loaded from
 * resources, in a fixed order. addSegment then either embeds the media in a WebView or shows the
 * fragment as styled text in a TextView. Text styles come from a CSS sheet, read from the app's
 * files directory if present and otherwise from assets. A regex chosen by the same index extracts
 * one rule from the sheet, and parseStyle rewrites that rule into JSON for Gson. Each render call
 * adds at most one view, so callers feed fragments in display order.
 */
package com.wellaren.lopscoop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellaren.lopscoop.R;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * The type Html content renderer.
 */
public class HtmlContentRenderer {
    /**
     * Filled by initTagNames in the same order as the idx fields below, so each field value is a
     * position in this array; it stays null on instances made with the one-argument constructor.
     */
    private String[] htmlTagNames;
    private LinearLayout container;

    /**
     * These values also index R.array.pattern_array and R.array.replace_array in findStyleMatcher
     * and parseStyle, so all three resource arrays must keep this order.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private int idxSpan = 0, idxText = 1, idxVia = 2, idxAppText = 3,
      idxAppTitle = 4, idxAppDes = 5, idxAppImg = 6, idxAppTime = 7, idxAppFv = 8,
      idxAppVideo = 9, idxAppIns = 10, idxAppFacebook = 11, idxAppTwitter = 12, idxAppYoutube = 13;
    private Context context;

    /**
     * Instantiates a new Html content renderer.
     *
     * @param context the context
     */
    private HtmlContentRenderer(Context context) {
        this.context = context;
    }

    /**
     * Instantiates a new Html content renderer.
     *
     * @param context   the context
     * @param container the container
     */
    private HtmlContentRenderer(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        initTagNames();
    }

    /**
     * Create html content renderer.
     *
     * @param context the context
     * @return the html content renderer
     */
    private static HtmlContentRenderer create(Context context) {
        // Builds an instance with no container and no tag names, usable only for applyStyle, as
        // addSegment does.
        return new HtmlContentRenderer(context);
    }

    /**
     * Create html content renderer.
     *
     * @param context   the context
     * @param container the container
     * @return the html content renderer
     */
    public static HtmlContentRenderer create(Context context, LinearLayout container) {
        return new HtmlContentRenderer(context, container);
    }

    private void initTagNames() {
        htmlTagNames = new String[]{
          getString(R.string.html_span),
          getString(R.string.html_text),
          getString(R.string.html_via),
          getString(R.string.html_app_text),
          getString(R.string.html_app_title),
          getString(R.string.html_app_des),
          getString(R.string.html_app_img),
          getString(R.string.html_app_time),
          getString(R.string.html_app_fv),
          getString(R.string.html_app_video),
          getString(R.string.html_app_ins),
          getString(R.string.html_app_facebook),
          getString(R.string.html_app_twitter),
          getString(R.string.html_app_youtube)
        };
    }

    /**
     * Gets string.
     *
     * @param resId the res id
     * @return the string
     */
    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Apply style.
     *
     * @param textView the tv
     * @param idxStyle the idx style
     */
    private void applyStyle(TextView textView, int idxStyle) {
        // A null matcher means no stylesheet could be read, and the view keeps its default style.
        Matcher matcher = findStyleMatcher(idxStyle);
        if (matcher == null) return;
        if (matcher.find()) {
            StyleBean styleBean = null;
            // Any parse or colour error is caught here, so a bad rule leaves the view partly
            // styled or unstyled rather than failing the render.
            try {
                styleBean = parseStyle(matcher, idxStyle);
                textView.setTextSize(styleBean.getFont_size());
                textView.setTextColor(Color.parseColor(styleBean.getColor()));
                textView.setTypeface(Typeface.defaultFromStyle(styleBean.getFont_weight()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Find style matcher matcher.
     *
     * @param idxStyle the idx style
     * @return the matcher
     */
    private Matcher findStyleMatcher(int idxStyle) {
        // Rereads the stylesheet on every call, so a file written to the files directory takes
        // effect on the next styled segment.
        String[] patterns = context.getResources().getStringArray(R.array.pattern_array);
        Matcher matcher = null;
        String style = loadStyleSheet(context, context.getString(R.string.css_style_file_name));
        if (style == null) return matcher;
        // Newlines and all spaces are removed before matching, so each pattern in pattern_array
        // must be written without whitespace.
        style = style.replace("\n", "").replace(" ", "");
        Logger.d("content-type.css getMatcher: " + style);
        Pattern pattern = Pattern.compile(patterns[idxStyle]);
        matcher = pattern.matcher(style);
        return matcher;
    }

    /**
     * Parse style style bean.
     *
     * @param matcher  the matcher
     * @param idxStyle the idx style
     * @return the style bean
     */
    private StyleBean parseStyle(Matcher matcher, int idxStyle) {
        // Example: if the matched rule, after the replace_array prefix is removed, is
        // "font-size:16;color:#333;}", then the brace is dropped, each colon becomes a quoted
        // colon and each semicolon a quoted comma. Hyphens become underscores, giving
        // {"font_size":"16","color":"#333"," before the trailing comma is cut next.
        String style = "{\"" + matcher.group().replace(context.getResources().getStringArray(R.array.replace_array)[idxStyle], "")
          .replace("}", "")
          .replace(":", "\":\"")
          .replace(";", "\",\"")
          .replace("\n", "")
          .replaceAll(" +", "")
          .replace("-", "_")
          + "}";
        // Removes the empty trailing entry left by the rule's last semicolon so Gson receives a
        // well-formed object.
        style = style.replace(",\"}", "}");
        return new Gson().fromJson(style, StyleBean.class);
    }

    /**
     * Render view.
     *
     * @param content the content
     */
    public void render(String content) {
        // Checks run in this order and the first marker found wins, so a fragment containing
        // several markers is treated as the earliest one in this chain.
        int idx;
        if (matchesTag(content, idxSpan)) {
            idx = 0;
        } else if (matchesTag(content, idxText)) {
            idx = 1;
        } else if (matchesTag(content, idxVia)) {
            idx = 2;
        } else if (matchesTag(content, idxAppDes)) {
            idx = 5;
        } else if (matchesTag(content, idxAppImg)) {
            idx = 7;
        } else if (matchesTag(content, idxAppText)) {
            idx = 3;
        } else if (matchesTag(content, idxAppTime)) {
            idx = 6;
        } else if (matchesTag(content, idxAppTitle)) {
            idx = 4;
        } else if (matchesTag(content, idxAppFv)) {
            idx = 8;
        } else if (matchesTag(content, idxAppVideo)) {
            idx = 9;
        } else if (matchesTag(content, idxAppIns)) {
            idx = 10;
        } else if (matchesTag(content, idxAppFacebook)) {
            idx = 11;
        } else if (matchesTag(content, idxAppTwitter)) {
            idx = 12;
        } else if (matchesTag(content, idxAppYoutube)) {
            idx = 13;
        } else {
            // Any value outside the indices handled in addSegment would do here; it makes the
            // fragment plain text, and addSegment skips styling for it.
            idx = 10010;
        }
        addSegment(content, idx);
    }

    private void addSegment(String content, int idx) {
        try {
            if (idx == 8) {
                // The first div with class fb-video supplies the page address in data-href; if
                // there is none, attr throws, the catch below absorbs it and no view is added.
                Element iframeMedia = Jsoup.parse(content).select("div.fb-video").first();
                String src = iframeMedia.attr("data-href");
                WebView webView = createWebView();
                webView.loadUrl(src);
                container.addView(webView);
            } else if (idx == 9 || idx == 13) {
                // Only the first iframe's markup is loaded as inline HTML; if the fragment has no
                // iframe, nothing is added.
                Element youtubeMedia = Jsoup.parse(content).select("iframe").first();
                if (youtubeMedia != null) {
                    String youtubeSrc = youtubeMedia.toString();
                    WebView webView1 = createWebView();
                    webView1.loadData(youtubeSrc, "text/html; charset=UTF-8", null);
                    container.addView(webView1);
                }
            } else if (idx == 12) {
                WebView webView1 = createWebView();
                // The whole fragment is loaded with a null base URL, so any scripts or links it
                // holds are resolved by their own absolute addresses.
                webView1.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                container.addView(webView1);
            } else if (idx == 11) {
                Element iframeMedia = Jsoup.parse(content).select("iframe").first();
                String src = iframeMedia.attr("src");
                WebView webView1 = createWebView();
                webView1.loadUrl(src);
                container.addView(webView1);
            } else if (idx == 10) {
                Element element = Jsoup.parse(content).select("blockquote").first();
                String src = element.attr("data-instgrm-permalink");
                WebView webView8 = createWebView();
                // The permalink page is loaded directly, with a fixed height of 2000 pixels
                // instead of the wrap-content height set in createWebView.
                webView8.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2000));
                webView8.loadUrl(src);
                container.addView(webView8);
            } else {
                TextView textView = new TextView(context);
                textView.setText(fromHtml(content));
                // Adds 1 pixel of extra spacing and scales line height by 1.2.
                textView.setLineSpacing(1, 1.2f);
                // Makes links parsed out of the HTML respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Fragments that render to no visible text, such as bare markup, are not added at
                // all.
                if (StringUtils.isNotEmpty(textView.getText().toString())) {
                    container.addView(textView);
                    // A fresh helper instance is used because applyStyle needs only the context.
                    if (idx != 10010) HtmlContentRenderer.create(context).applyStyle(textView, idx);
                }
            }
        } catch (Exception e) {

        }
    }

    private WebView createWebView() {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        // Scripts are enabled so embedded players and posts that build their content in JavaScript
        // can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21; below that the WebView's default
        // mixed-content behaviour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings()
              .setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with onPageStarted: the view is hidden while each page loads and shown
                // once it finishes, so half-loaded embeds are not displayed.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                view.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.ssl_certificate));
                builder.setPositiveButton(context.getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Reacts only on key release so one Back press cancels the load once, then
                        // closes the dialog.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                // The cast requires the renderer to be built with an Activity context whenever a
                // page can raise an SSL error.
                if (context != null && !((Activity) context).isFinishing()) {
                    dialog.show();
                } else {
                    // nobody can confirm the certificate, so refuse the load
                    handler.cancel();
                }
            }
        });
        return webView;
    }

    /**
     * Matches tag boolean.
     *
     * @param content the content
     * @param idx     the idx
     * @return the boolean
     */
    private boolean matchesTag(String content, int idx) {
        // A plain substring test, so a marker that also appears inside another fragment's text
        // matches too.
        return content.contains(htmlTagNames[idx]);
    }

    /**
     * From html spanned.
     *
     * @param string the html string
     * @return the spanned
     */
    @SuppressWarnings("deprecation")
    private Spanned fromHtml(String string) {
        // Uses compact mode on API 24 and later, where the flag-taking overload exists, and the
        // older one-argument call below that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
          ? Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
          : Html.fromHtml(string);
    }

    /**
     * Load style sheet string.
     *
     * @param context the context
     * @param strFile the str file
     * @return the string
     */
    private String loadStyleSheet(Context context, String strFile) {
        String styleContent = null;
        // The file name comes from the same resource the caller passes as strFile, so the asset
        // and the override file share one name.
        File file = new File(context.getFilesDir().getPath(), getString(R.string.css_style_file_name));

        try {
            if (!file.exists()) {
                InputStreamReader sr = new InputStreamReader(context.getResources().getAssets().open(strFile));
                BufferedReader reader = new BufferedReader(sr);
                // Lines from the asset are joined without newlines, while readFile keeps them;
                // findStyleMatcher strips newlines, so both give the same text.
                String content = "";
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    content += line;
                }
                styleContent = content;
            } else {
                styleContent = readFile(file);
                Logger.d("content-type.css is exists!");
            }
        } catch (IOException e) {

        }
        return styleContent;
    }

    /**
     * Appends each line followed by a newline, so the result always ends with a newline when the
     * file has lines.
     */
    private void readFileInto(StringBuffer content, File file) throws IOException {
        InputStream is = new FileInputStream(file);
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        String read = r.readLine();
        while (read != null) {
            content.append(read);
            content.append("\n");
            read = r.readLine();
        }
        r.close();
        is.close();

    }

    private String readFile(File file) throws IOException {
        StringBuffer result = new StringBuffer();
        readFileInto(result, file);
        return result.toString();
    }
}
