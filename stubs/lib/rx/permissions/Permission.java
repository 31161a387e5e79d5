// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, here under the package the app
// imports, lib.rx.permissions), not served on Maven Central: the result of one permission request.
package lib.rx.permissions;

/**
 * The answer to a request: whether every permission asked for is granted.
 */
public class Permission {
    /**
     * Only granted is kept; the real class also carries name and
     * shouldShowRequestPermissionRationale.
     */
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
