// Stand-in for com.lxj.xpopup (popup library): item callback of asAttachList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
