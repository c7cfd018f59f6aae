/*
 * Converts a Markdown string to styled text on a background thread, then applies it to a TextView
 * on the main thread in onPostExecute. Views are held weakly, so a pending task does not keep them
 * alive after their screen is gone. The result is shown only if the text view, recycler view and
 * layout are all still reachable. The Markwon instance is used in both steps: it parses in the
 * background and renders the ready spans afterwards.
 */
package com.pelralia.taldania.ai;

import android.os.AsyncTask;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.noties.markwon.Markwon;

import java.lang.ref.WeakReference;

// 异步任务来处理 Markdown 渲染
class RenderMarkdownTask extends AsyncTask<String, Void, CharSequence> {
    private final Markwon markwon;
    private final WeakReference<TextView> textViewRef;
    private final WeakReference<RecyclerView> recyclerViewRef;
    private final WeakReference<LinearLayout> llTxtRef;
    private String tag;

    public RenderMarkdownTask(Markwon markwon, TextView textView, RecyclerView recyclerView, LinearLayout llTxt, String tag) {
        this.markwon = markwon;
        this.textViewRef = new WeakReference<>(textView);
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        this.llTxtRef = new WeakReference<>(llTxt);
        this.tag = tag;
    }

    @Override
    protected CharSequence doInBackground(String... strings) {
        // Only the first argument is rendered; missing or null input, like a parse error below,
        // yields an empty result that is still applied later.
        if (strings == null || strings.length == 0 || strings[0] == null) {
            return "";
        }
        try {
            return markwon.toMarkdown(strings[0]);
        } catch (Exception e) {
            Log.e("RenderMarkdownTask", "Error rendering Markdown: " + e.getMessage());
            return "";
        }
    }

    @Override
    protected void onPostExecute(CharSequence charSequence) {
        TextView textView = textViewRef.get();
        RecyclerView recyclerView = recyclerViewRef.get();
        LinearLayout llTxt = llTxtRef.get();
        // If any of the three views has been collected, the result is dropped and the text view
        // keeps its previous content and visibility.
        if (textView != null && recyclerView != null && llTxt != null) {

            // Applies the spans built in doInBackground without parsing again.
            markwon.setParsedMarkdown(textView, SpannableString.valueOf(charSequence));
            textView.setVisibility(View.VISIBLE);

        }
    }
}
