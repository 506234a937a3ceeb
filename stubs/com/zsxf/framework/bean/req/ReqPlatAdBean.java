// Stand-in for the content server's bean ReqPlatAdBean: a platform ad request.
package com.zsxf.framework.bean.req;

public class ReqPlatAdBean {
    private String appId;
    private String appCode;
    private String adType;
    private String adsenseCode;
    private String channelNumber;
    private String deviceNo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
