package com.valmeza.wheelview.interfaces;

/**
 * An item that gives its own wheel text. WheelView shows other items by toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
