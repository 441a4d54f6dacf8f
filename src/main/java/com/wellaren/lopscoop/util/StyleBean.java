package com.wellaren.lopscoop.util;

/**
 * One text style of the article style sheet, read by HtmlContentRenderer with Gson: the CSS
 * properties font-size, color and font-weight under their JSON keys.
 */
public class StyleBean {
    /**
     * The field names are the JSON keys, so renaming one breaks the Gson mapping. A missing key
     * leaves 0 or null.
     */
    private float font_size;
    private String color;
    private int font_weight;

    public float getFont_size() {
        return font_size;
    }

    public String getColor() {
        return color;
    }

    public int getFont_weight() {
        return font_weight;
    }
}
