/*
 * Selects which base URL ServiceGenerator uses, with BASE_TYPE as the default.
 */
package gs.business.retrofit2;

enum ServiceType {

    //非登录和注册类的业务逻辑请求默认为此类别
    BASE_TYPE,
    IMAGE_TYPE,
    LOGIN_TYPE,
    VIDEO_TYPE
}
