/*
 * Wraps a list of tips, which is stored and returned by reference without copying.
 */
package com.lordazo.subway.model.dto.tip;

import java.util.ArrayList;

public class TipListDTO {

    private ArrayList<TipDTO> tips;

    public ArrayList<TipDTO> getTips() {
        return tips;
    }

    public void setTips(ArrayList<TipDTO> tips) {
        this.tips = tips;
    }


}
