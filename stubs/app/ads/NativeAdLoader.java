// Stand-in for the app's AdMob native-ad loader (play-services-ads, not served here). No ad ever
// loads, so the template view is hidden, as on a failed load.
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

public class NativeAdLoader {
    public NativeAdLoader(Context context, TemplateView templateView) {
        templateView.setVisibility(View.GONE);
    }
}
