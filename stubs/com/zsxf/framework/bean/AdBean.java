// Stand-in for the content server's bean AdBean: an ad entry; itemsId names the category it lists.
package com.zsxf.framework.bean;

public class AdBean {
    private String itemsId;

    public String getItemsId() {
        return itemsId;
    }
}
