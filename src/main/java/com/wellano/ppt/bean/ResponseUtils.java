/*
 * Static helpers that keep the user's login state in the SPUtils store under string keys such as
 * login_token, user_type and expires_date, and that judge server replies by their code field.
 * isLogin depends only on a non-empty stored token. updateLogin sends that token to fetch user
 * info; on success it rewrites type, expiry, name and avatar, and on an error or a failed reply it
 * calls loginOut. The expiry helpers read the stored date back, reformat it and count the days to
 * it. The update and agreement flags count as set only when they equal the string "1".
 */
package com.wellano.ppt.bean;

import com.google.gson.Gson;
import com.wellano.ppt.base.DateUtils;
import com.wellano.ppt.base.SPUtils;
import com.wellano.ppt.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {

    /**
     * 判断返回值是否为成功
     */
    public static boolean isSuccess(String response){
        try {
            // An empty reply, or an exception from JSON parsing, gives false. Only a code of
            // exactly "0" succeeds: {"code":"0"} returns true and {"code":"1"} returns false.
            if (EmptyUtils.isEmpty(response))return false;
            RespCommon respCommon = new Gson().fromJson(response, RespCommon.class);
            String code = respCommon.getCode();
            if ("0".equals(code))return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * token
     */
    public static void setUserToken(String strToken){
        SPUtils.getInstance().put("login_token", strToken);
    }

    /**
     * token
     */
    public static String getUserToken(){
        // Returns an empty string when no token has been saved, which is also how isLogin tells
        // that the user is logged out.
        return SPUtils.getInstance().getString("login_token", "");
    }

    /**
     * 判断登录状态
     */
    public static boolean isLogin(){
        String strToken = SPUtils.getInstance().getString("login_token", "");
        // Any non-empty token counts as logged in; expiry is not checked here.
        if (EmptyUtils.isNotEmpty(strToken))return true;
        return false;
    }

    /**
     * 用户类型
     */
    public static void setUserType(String userType){
        SPUtils.getInstance().put("user_type", userType);
    }

    /**
     * 用户昵称
     */
    public static void setUserName(String userName){
        SPUtils.getInstance().put("user_name", userName);
    }

    /**
     * 用户昵称
     */
    public static String getUserName(){
        return SPUtils.getInstance().getString("user_name", "");
    }

    /**
     * 用户头像
     */
    public static void setUserAvatar(String avatar){
        SPUtils.getInstance().put("user_avatar", avatar);
    }

    /**
     * 用户头像
     */
    public static String getUserAvatar(){
        return SPUtils.getInstance().getString("user_avatar", "");
    }

    /**
     * 到期时间
     */
    public static void setExpiresDate(String endDate){
        SPUtils.getInstance().put("expires_date", endDate);
    }

    /**
     * 获取到期时间，需要根据返回的时间格式，传入格式化对应的时间
     * @param formatDate 时间格式
     */
    public static String getExpiresDate(String formatDate){
        try {
            String strExpiresDate = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(strExpiresDate)){
                // The stored value is passed to DateUtils.dateToString with the caller's pattern.
                // Any exception from it is caught and gives an empty string.
                return DateUtils.dateToString(strExpiresDate, formatDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取到期天数
     */
    public static String getExpiresDateDays(){
        try {
            // The date is formatted and then parsed back with the same pattern, so both strings
            // must stay identical. An empty or unparseable expiry date gives "0".
            String dateStr = ResponseUtils.getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (EmptyUtils.isNotEmpty(dateStr)){
                Date endDate = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date();
                // 计算相差的天数
                int days = DateUtils.differentDays(curDate, endDate);
                return String.valueOf(days);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 是否为vip用户
     */
    public static boolean isVipUser(){
        String userType = SPUtils.getInstance().getString("user_type", "");
        // Only the exact string "1" marks a VIP. The "0" written by loginOut, or an unset value,
        // means not VIP.
        if (EmptyUtils.isNotEmpty(userType) && "1".equals(userType))return true;
        return false;
    }

    /**
     * 退出登录
     */
    public static void loginOut(){
        // Clears the token and expiry and sets the type to "0", but leaves the stored name and
        // avatar in place.
        setUserToken("");
        setUserType("0");
        setExpiresDate("");
    }

    /**
     * 更新信息
     */
    public static void updateLogin(){
        try {
            boolean isLogin = isLogin();
            // Without a token no request is sent and nothing changes.
            if (isLogin){
                //根据token更新信息
                ReqUser reqData = new ReqUser();
                reqData.setAppId("ppt");
                reqData.setToken(getUserToken());
                RequestGetUserInfo.getUserInfo(reqData, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is handled the same way as a rejected token, so the user
                        // is logged out.
                        loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is first unwrapped by ResponseBaseUtils.getRealResponse,
                        // and only that inner data is checked and parsed.
                        String data = ResponseBaseUtils.getRealResponse(response);
                        if (isSuccess(data)){
                            RespUserInfoBean respBean = new Gson().fromJson(data, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respBean.getData();
                            setUserType(userInfo.getUserType());
                            setExpiresDate(userInfo.getEndDate());
                            setUserName(userInfo.getUserName());
                            setUserAvatar(userInfo.getAvatar());
                        }else {
                            loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取授权登录信息
     */
    public static ReqLoginBean getUserInfo(Map<String, String> json, String strType){
        ReqLoginBean reqLoginBean = new ReqLoginBean();
        // Reads the map keys uid, gender, iconurl and screen_name. A missing key gives null to the
        // matching setter.
        String openid = json.get("uid");
        String gender = json.get("gender");
        String iconUrl = json.get("iconurl");
        String userName = json.get("screen_name");

        reqLoginBean.setAccountType(strType);
        reqLoginBean.setAvatar(iconUrl);
        reqLoginBean.setLoginAccount(openid);
        reqLoginBean.setNickName(userName);
        reqLoginBean.setAppId("ppt");
        // "男" maps to sex "0" and "女" maps to "1". Any other value, including null, maps to "2".
        if ("男".equals(gender)){
            reqLoginBean.setSex("0");
        }else if ("女".equals(gender)){
            reqLoginBean.setSex("1");
        }else {
            reqLoginBean.setSex("2");
        }
        return reqLoginBean;
    }

    /**
     * 设置用户数据更新标记
     */
    public static void setUserDataUpdate(String strUpdate){
        //1 表示需要更新
        SPUtils.getInstance().put("user_data_update", strUpdate);
    }

    /**
     * 重置更新状态
     */
    public static void clearUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update", "0");
    }

    /**
     * 是否要更新
     */
    public static boolean isUserDataUpdate(){
        // Defaults to "0", so an unset flag means no update is needed. Only "1", as set through
        // setUserDataUpdate, returns true.
        String strUserData = SPUtils.getInstance().getString("user_data_update", "0");
        if ("1".equals(strUserData))return true;
        return false;
    }

    /**
     * 隐私协议同意
     */
    public static boolean isAgreement(){
        // Nothing in this class writes the ysxy key. It reads as not agreed ("0") until some other
        // code stores "1".
        String strUserData = SPUtils.getInstance().getString("ysxy", "0");
        if ("1".equals(strUserData))return true;
        return false;
    }
}
