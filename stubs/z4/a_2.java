// Stand-in for Firebase's data-collection config: whether data collection is on by default (a).
package z4;

import android.content.Context;

public class a_2 {
    public boolean a;

    public a_2(Context context) {
        a = context.getSharedPreferences("com.google.firebase.common.prefs", Context.MODE_PRIVATE)
                .getBoolean("firebase_data_collection_default_enabled", true);
    }
}
