// Stand-in for com.bigkoo.pickerview (Android-PickerView): setters both builders share. Text and
// title sizes, title/background colours, labels and dialog mode have no effect: the picker is a
// platform AlertDialog.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;

@SuppressWarnings("unchecked")
public abstract class BaseBuilder<B extends BaseBuilder<B>> {
    protected final PickerOptions options = new PickerOptions();

    public B setCancelText(String text) { options.cancelText = text; return (B) this; }

    public B setSubmitText(String text) { options.submitText = text; return (B) this; }

    public B setTitleText(String text) { options.title = text; return (B) this; }

    public B setCancelColor(int color) { options.cancelColor = color; return (B) this; }

    public B setSubmitColor(int color) { options.submitColor = color; return (B) this; }

    public B setOutSideCancelable(boolean value) { options.outSideCancelable = value; return (B) this; }

    public B setContentTextSize(int size) { return (B) this; }

    public B setTitleSize(int size) { return (B) this; }
}
