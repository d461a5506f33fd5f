package gs.business.permission;

/**
 * The permission request listener under this package's name; the calls are those of
 * {@link gs.business.utils.PermissionListener}.
 */
public interface PermissionListener extends gs.business.utils.PermissionListener {
}
