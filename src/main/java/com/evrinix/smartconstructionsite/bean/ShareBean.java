/*
 * Plain holder of what a share needs, with no logic. The url is stored as given, so whoever builds
 * the shared link has to join it with the server address first. Any field may be null, and
 * toString then prints it as "null".
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Share content of a document: title, text and the page path relative to the server address.
 */
public class ShareBean extends BaseBean {

    private static final long serialVersionUID = -592268136104392775L;

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
