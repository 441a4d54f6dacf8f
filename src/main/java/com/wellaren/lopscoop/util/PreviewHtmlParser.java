/*
 * Uses Jsoup to split preview HTML into an ordered array of display parts. The first
 * div.edit_mixDescript, if present, comes first as raw HTML. Each div.edit_preview_title then adds
 * its own text when it has no child elements, or one entry per child otherwise. A child
 * contributes the src of an edit_preview_AppImage image, the text of an interactive block prefixed
 * with a localised string, or its own HTML.
 */
package com.wellaren.lopscoop.util;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PreviewHtmlParser {
    public  static  String[] parsePreviewHtml(String html){
        Document doc = Jsoup.parse(html);
        Elements title_news =doc.select("div.edit_preview_title");
        Element mixDescription = doc.select("div.edit_mixDescript").first();

        List<String> list = new ArrayList<>();
        if (mixDescription != null) {
            list.add(mixDescription.toString());
        }
        for (Element news : title_news) {

            Elements title_children = news.children();

            if( title_children.size() == 0){

                list.add(news.ownText());

            }

            for( Element children:title_children){
                // The test runs on the serialised HTML, so the child must be an img element whose
                // markup contains the class name. Reparsing it as a document then finds that image
                // so its src can be read.
                if (children.toString().startsWith("<img") && children.toString().contains("edit_preview_AppImage")) {

                    Document doc_img = Jsoup.parse(children.toString());

                    String image_width_height_srce=doc_img.select("img.edit_preview_AppImage").first().attr("src") ;

                    list.add(image_width_height_srce);
                    System.out.println("图片图片图片图片图片 == " + image_width_height_srce);
                } else if (children.toString().startsWith("<div class=\"interactive_content_information\"")) {
                    String content = children.text();
                    list.add(LopscoopApp.getContext().getString(R.string.inter_start_str)+ content);
                } else{
                    System.out.println("other children: === " + children);
                    list.add(""+children);
                }
            }

        }
        // Copies the parts into an array in list order; input with no matching divs gives an empty
        // array.
        String[] prts = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            prts[i] = list.get(i);
        }
        return  prts;
    }
}
