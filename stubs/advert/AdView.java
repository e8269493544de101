/*
 * Stand-in for an ad network's banner view. The ad service is not part of this project: this view
 * contacts nothing and, once loadAd() is called, shows a plain placeholder strip with the word
 * "Advert".
 */
package advert;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        setText("Advert");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xC4));
    }
}
