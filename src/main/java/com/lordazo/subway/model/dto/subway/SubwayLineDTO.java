/*
 * Pairs a line name with the names of the lines it can transfer to. Both fields are set and read
 * as given; the list is null until setCanTransferLine is called.
 */
package com.lordazo.subway.model.dto.subway;

import java.util.List;

/**
 * A subway line and the lines it has transfers to.
 */
public class SubwayLineDTO {

    private String line;
    private List<String> canTransferLine;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public List<String> getCanTransferLine() {
        return canTransferLine;
    }

    public void setCanTransferLine(List<String> canTransferLine) {
        this.canTransferLine = canTransferLine;
    }
}
