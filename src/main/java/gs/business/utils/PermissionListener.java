package gs.business.utils;

/**
 * 权限请求响应监听接口
 */
public interface PermissionListener {

    /**
     * 权限授予结果
     *
     * @param requestCode  请求码
     * @param grantResults 被授予权限的状态
     * @param permissions  被授予的权限
     */
    void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    /**
     * 权限拒绝
     *
     * @param requestCode  请求码
     * @param grantResults 被拒绝权限的状态
     * @param permissions  被拒绝的权限
     */
    void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions);

    /**
     * 权限申请说明
     *
     * @param requestCode 请求码
     * @param isShow      是否显示
     * @param permissions 哪些权限
     */
    void onShowRequestPermissionRationale(int requestCode, boolean isShow, String... permissions);

    /**
     * 权限申请错误信息
     *
     * @param requestCode  请求码
     * @param grantResults 授予权限结果
     * @param error        错误描述
     * @param permissions  哪些权限
     */
    void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions);
}
