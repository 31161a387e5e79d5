// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, here under the package the app
// imports, lib.rx.permissions), not served on Maven Central: the result of one permission request.
package lib.rx.permissions;

/**
 * One permission's answer: its name, whether it is granted, and whether the app should explain
 * why it needs it before asking again.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
