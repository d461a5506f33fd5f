package sz.itguy.wxlikevideo.camera;

import android.hardware.Camera;

/**
 * Stand-in for the sz.itguy WxLikeVideo camera helper (a GitHub project, not a Maven artifact):
 * camera lookup and opening through android.hardware.Camera. A missing camera gives id -1.
 */
public final class CameraHelper {
    private CameraHelper() {
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getFrontCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int getBackCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    public static Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }
}
