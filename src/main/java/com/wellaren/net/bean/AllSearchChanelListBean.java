/*
 * Holds SearchChanelBean items in content_list, which starts as an empty ArrayList;
 * setContent_list swaps the reference, so a null passed in comes back from the getter.
 */
package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSearchChanelListBean implements Serializable
{
    private List<SearchChanelBean> content_list = new ArrayList<>();

    public List<SearchChanelBean> getContent_list()
    {
        return content_list;
    }

    public void setContent_list(List<SearchChanelBean> content_list)
    {
        this.content_list = content_list;
    }
}
