/*
 * Holds one list of ContentBean feed items in content_list, which starts null; the setter stores
 * the given reference without copying.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class ContentListBean implements Serializable
{
    private List<ContentBean> content_list;

    public List<ContentBean> getContent_list()
    {
        return content_list;
    }

    public void setContent_list(List<ContentBean> content_list)
    {
        this.content_list = content_list;
    }
}
