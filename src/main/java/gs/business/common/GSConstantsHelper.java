package gs.business.common;

/**
 * Global Constants here.
 */
public interface GSConstantsHelper {
    // 公共开发服务器地址1
    public static final String devServerIp = "10.2.9.158";
    // 公共测试服务器地址2
    public static final String testServerIp = "10.2.25.125";
    // 服务器域名
    public static final String serverDomain = "server.example";
    // 内网开发环境
    public static final int envDev = 1;
    // 内网测试环境
    public static final int envTest = 2;
    // 生产环境
    public static final int envProd = 3;
}
