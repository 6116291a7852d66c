// Stand-in for the maker's multidex loader: the app has one dex, so there is nothing to install.
package dex.loader;

import android.content.Context;

public class MultiDexLoader {
    public static void install(Context context) {
    }
}
