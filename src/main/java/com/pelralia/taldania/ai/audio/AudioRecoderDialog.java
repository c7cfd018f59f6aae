/*
 * Popup window for recording that shows a level drawable, a looping GIF and the elapsed time.
 * Callers push updates through setLevel and setTime while recording runs.
 */
package com.pelralia.taldania.ai.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelralia.taldania.R;
import com.bumptech.glide.Glide;

public class AudioRecoderDialog extends BasePopupWindow {

    private ImageView imageView;
    private TextView textView;
    private ImageView imageViewYs;

    public AudioRecoderDialog(Context context) {

        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recoder_dialog, null);
        imageView = view.findViewById(android.R.id.progress);
        imageViewYs = view.findViewById(R.id.iv_record_ys);
        Glide.with(context).asGif().load(R.mipmap.gif_record).into(imageViewYs);
        textView = view.findViewById(android.R.id.text1);
        setContentView(view);
    }

    /**
     * Maps a 0 to 100 input onto drawable levels 3000 to 9000. For example, 50 gives 3000 + 300000
     * / 100 = 6000. Values outside 0 to 100 produce levels outside that band.
     */
    public void setLevel(int value) {
        imageView.getDrawable().setLevel(3000 + 6000 * value / 100);
    }

    /**
     * Shows minutes and seconds only, so hours beyond the first are not displayed.
     */
    public void setTime(long time) {
        textView.setText(ProgressTextUtils.getProgressText(time));
    }
}
