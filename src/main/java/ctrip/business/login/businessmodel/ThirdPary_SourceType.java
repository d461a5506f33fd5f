package ctrip.business.login.businessmodel;

/**
 * Third-party account kinds; the name is what a request's thirdType carries.
 */
public enum ThirdPary_SourceType {
    sina, qq, renren, wechat_you, netease
}
