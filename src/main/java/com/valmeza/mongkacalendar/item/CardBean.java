package com.valmeza.mongkacalendar.item;

import com.valmeza.wheelview.interfaces.IPickerViewData;

/**
 * One entry of a picker wheel: an index and the text the wheel shows.
 */
public class CardBean implements IPickerViewData {
    private int id;
    private String text;

    public CardBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
