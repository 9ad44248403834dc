/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * the system connectivity service of whatever Context is passed in.
 */
package in.garlarel.vgn.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityStatus extends ContextWrapper {

    public ConnectivityStatus(Context base) {
        super(base);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both lead to false.
        NetworkInfo activeNetwork = ((connectivity != null) ? connectivity.getActiveNetworkInfo() : null);
        return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
    }
}
