/*
 * Provides HTML helpers for showing article content in a web view. HTML_HEAD and HTML_TAIL are
 * fixed strings meant to wrap a body fragment: the head opens the contentBody div with reset and
 * typography styles, and the tail closes it. scaleImages and scaleEmbeds each parse their input
 * with Jsoup, rewrite attributes on the matching tags, and return the document serialised again.
 * Because Jsoup.parse builds a full document, the returned string contains html, head and body
 * elements even when the input was only a fragment.
 */
package app.auth;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import org.jsoup.Jsoup;

/**
 *  記事HTMLの整形ユーティリティ
 */
public class HtmlContentFormatter {

    /**
     * HTML先頭部分（スタイル定義）
     */
    public static String HTML_HEAD = "<head>"
            + "<meta charset='UTF-8'>"
            + "<meta http-equiv='X-UA-Compatible' content='IE=edge'>"
            + "<meta name='viewport' content='width=device-width, initial-scale=1.0'>"
            + "<title>Document</title>"
            + "<style>"
            + "body,html,p,ul,li,h1,h2,h3,h4,h5,h6,dl,dt,dd,img,div,table,td,th,input,a {"
            + "word-wrap: break-word !important;"
            + "word-break: break-all !important;"
            + "white-space: break-spaces !important;"
            + "margin: 0;"
            + "padding: 0;"
            + "list-style: none;"
            + "outline: none;"
            + "box-sizing: border-box !important;"
            + "}"
            + "a,a:active,a:visited {"
            + "text-decoration: none!important;"
            + "}"
            + "body {"
            + "box-sizing: border-box !important;"
            + "padding: 0 0.9375rem !important;"
            + "}"
            + "h1{"
            + "text-align: justify !important;"
            + "font-family: 'yasong' !important;"
            + "line-height: 1.5 !important;"
            + "margin-bottom: 1.25rem !important;"
            + "}"
            + "video {"
            + "margin: 0 !important;"
            + "padding: 0 !important;"
            + "width: 100% !important;"
            + "}"
            + ".subtitle {"
            + "height: auto !important;"
            + "line-height: 1.5 !important;"
            + "margin-bottom: 1.25rem !important;"
            + "margin-left: 2.5rem !important;"
            + "}"
            + "time {"
            + "height: auto !important;"
            + "line-height: 1 !important;"
            + "}"
            + "p {"
            + "margin: 0 !important;"
            + "width: 100% !important;"
            + "line-height: 2.125rem !important;"
            + "min-height: 0 !important;"
            + "text-indent: 2.5rem !important;"
            + "margin-bottom: 0.9375rem !important;"
            + "}"
            + "p br {"
            + "display: none;"
            + "}"
            + "p span {"
            + "text-align: justify !important;"
            + "line-height: 2.125rem !important;"
            + "text-indent: 2em !important;"
            + "}"
            + "img {"
            + "width: 100% !important;"
            + "height: auto !important;"
            + "margin: 1.25rem auto 0 !important;"
            + "border: 0 none !important;"
            + "overflow: hidden !important;"
            + "display: block !important;"
            + "}"
            + ".post-content {"
            + "width: 100% !important;"
            + "margin: 0 !important;"
            + "}"
            + ".article {"
            + "display: inline-block !important;"
            + "}"
            + "</style>"
            + "</head>" +
            "<div class=\"contentBody\">" +
            "<style>@font-face {font-family: \"yasong\";src: url(\"file:///android_asset/FZ_BY_JT.TTF\");font-weight: normal;font-style: normal;}.contentBody {padding-top: 1rem !important;text-align: justify !important;}.contentBody div {width: 100% !important;margin: 0 !important;padding: 0 !important;}.contentBody img {display: block !important;margin: 1.05rem auto !important;width: 100% !important;}.contentBody p,.contentBody span {font-family: 'yasong' !important;line-height: 2.1rem !important;letter-spacing: 0.05rem;text-indent: 2em !important;margin: 0 !important;margin-bottom: 1.05rem !important;}.contentBody video {max-width: 100% !important;}.contentBody p video {margin-left: -32px !important;}</style>";

    /**
     * Closes the div opened at the end of HTML_HEAD. After a 100 ms delay, the script rewrites the
     * contentBody markup through the $ function; a string pattern in JavaScript's replace removes
     * only the first br occurrence.
     */
    public static String HTML_TAIL = "</div><script type=\"text/javascript\">"
            + "setTimeout(() => {"
            + "$('.contentBody').html($('.contentBody').html().replace('<br>', ''));"
            + "}, 100)"
            +"</script>";

    /**
     * インスタンス
     */
    public HtmlContentFormatter instance = null;


    /**
     * 各画像タグの幅に合わせてコンテンツを調整する
     * @param html  {@link String}
     * @return {@link String}
     */
    public static String scaleImages(String html) {
        // Jsoup.parse wraps the input in an html/head/body document, so the serialised output is a
        // complete page rather than just the fragment.
        Element root = Jsoup.parse(html);
        Elements list = root.getElementsByTag("img");
        if(list.size() > 0) {
            for(int i=0;i<list.size();i++) {
                 // Overwrites any existing inline style on each img and drops its other
                 // declarations; for example, style='border:1px' becomes just the width and height
                 // rule.
                 list.get(i).attr("style", "width: 100%; height: auto;");
            }
        }
        return root.toString();
    }
    /**
     * embedタグの幅を調整し、videoタグに変換する
     * @param html  {@link String}
     * @return {@link String}
     */
    public static String scaleEmbeds(String html) {
        Element root = Jsoup.parse(html);
        Elements embeds = root.getElementsByTag("embed");
        for (Element embed : embeds) {
            // Width and height attributes are set before the rename, so they carry over to the
            // resulting video elements.
            embed.attr("width", "100%").attr("height", "auto");
        }

        // select("embed") finds the same elements as the earlier lookup. tagName on the collection
        // renames each one to video in place, keeping its attributes and children.
        Elements embed =  root.select("embed");
        embed.tagName("video");

        // Returns the full document, so input with no embed tags still comes back wrapped in html
        // and body.
        return root.toString();
    }

    public HtmlContentFormatter getInstance() {
        // Creates a formatter on the first call and returns that same object from the instance
        // field on later calls made through this object.
        if (instance == null) {
            instance = new HtmlContentFormatter();
        }
        return instance;
    }

}
