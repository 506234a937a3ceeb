// Stand-in for the content server's bean RechageBean: a product on sale; signType 1 renews automatically.
package com.zsxf.framework.bean;

public class RechageBean {
    private Integer signType;
    private String productId;
    private String name;
    private String price;
    private String salePrice;
    private String singleAmount;

    public Integer getSignType() {
        return signType;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSingleAmount() {
        return singleAmount;
    }
}
