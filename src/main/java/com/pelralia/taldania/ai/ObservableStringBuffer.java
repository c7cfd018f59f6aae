/*
 * Wraps a StringBuffer so that each edit notifies listeners with the full current text, not just
 * the changed part. Streamed text is expected to arrive as appendStart, then any number of append
 * calls, then appendFinish. In that sequence the change listener fires on every chunk, and the
 * start and finish listeners fire once each at the edges. insert, delete and replace instead fire
 * the change listener and then the finish listener in one call. All edits are synchronized, and
 * listeners run while this object's lock is held. Each setter replaces the single listener of its
 * kind.
 */
package com.pelralia.taldania.ai;

public class ObservableStringBuffer {

    private final StringBuffer buffer = new StringBuffer();
    private OnChangeListener listener;
    private OnTextChangeFinishListener finishListener;
    private OnTextChangeStartListener startListener;
    /**
     * Holds only the chunk passed to the most recent append; insert, delete and replace leave it
     * unchanged.
     */
    public String addText = "";

    public interface OnChangeListener {
        void onChanged(String newText);
    }

    public int getLength() {
        return this.buffer.length();
    }

    public interface OnTextChangeFinishListener {
        void onTextChangeFinish(String newText);
    }

    public interface OnTextChangeStartListener {
        void onTextChangeStart();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void removeChangeListener() {
        this.listener = null;
    }

    public void setOnTextChangeFinishListener(OnTextChangeFinishListener listener) {
        this.finishListener = listener;
    }

    public void setOnTextChangeStartListener(OnTextChangeStartListener listener) {
        this.startListener = listener;
    }

    /**
     * Notifies only the change listener, passing the whole buffer; the finish listener is left for
     * appendFinish, so a caller that never calls it gets no finish event.
     */
    public synchronized ObservableStringBuffer append(String str) {
        buffer.append(str);
        addText = str;
        if (listener != null) {
            listener.onChanged(buffer.toString());
        }
        return this;
    }

    /**
     * Changes no text; it only reports the current buffer to the finish listener, so it must
     * follow the last append of a stream.
     */
    public synchronized ObservableStringBuffer appendFinish() {
        if (finishListener != null) {
            finishListener.onTextChangeFinish(buffer.toString());
        }
        return this;
    }

    public synchronized ObservableStringBuffer appendStart() {
        if (startListener != null) {
            startListener.onTextChangeStart();
        }
        return this;
    }

    /**
     * Unlike append, this fires the change listener and then the finish listener for the single
     * edit.
     */
    public synchronized ObservableStringBuffer insert(int index, String str) {
        buffer.insert(index, str);
        if (listener != null) {
            listener.onChanged(buffer.toString());
        }
        if (finishListener != null) {
            finishListener.onTextChangeFinish(buffer.toString());
        }
        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    /**
     * Indices follow StringBuffer rules: end is exclusive, and an invalid range throws before any
     * listener runs.
     */
    public synchronized ObservableStringBuffer delete(int start, int end) {
        buffer.delete(start, end);
        if (listener != null) {
            listener.onChanged(buffer.toString());
        }
        if (finishListener != null) {
            finishListener.onTextChangeFinish(buffer.toString());
        }
        return this;
    }

    public synchronized ObservableStringBuffer replace(int start, int end, String str) {
        buffer.replace(start, end, str);
        if (listener != null) {
            listener.onChanged(buffer.toString());
        }
        if (finishListener != null) {
            finishListener.onTextChangeFinish(buffer.toString());
        }
        return this;
    }

}
