// Stand-in for com.contrarywind.interfaces (wheel view of Android-PickerView): an item that
// names its own picker text; other items show toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
