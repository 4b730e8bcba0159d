/*
 * Holds an alarm entry: a line, a time string, a minute count and a station name in five
 * languages. The full constructor sets every field except _id, and the empty constructor leaves
 * every field null or zero. _id is public and has no accessor, so callers read and write it
 * directly, and it stays 0 unless they do. toString prints every field.
 */
package com.lordazo.subway.model.dto.subway;

public class SubwayAlarmDTO {
    public int _id;
    private String alarm_time;
    /**
     * Kept as an int apart from alarm_time; nothing here checks its range.
     */
    private int minute;
    private String line;
    private String simpleChinese;
    private String tradChinese;
    private String japanese;
    private String english;
    private String malaysia;

    public SubwayAlarmDTO() {

    }

    /**
     * Arguments go to fields by position. The second argument becomes alarm_time, and the five
     * names follow in the order simplified Chinese, traditional Chinese, Japanese, English,
     * Malaysia, so swapping two of them still compiles without error.
     */
    public SubwayAlarmDTO(String line, String time, int minute, String simpleChinese, String tradChinese, String japanese, String english, String malaysia) {
        this.line = line;
        this.alarm_time = time;
        this.minute = minute;
        this.simpleChinese = simpleChinese;
        this.tradChinese = tradChinese;
        this.japanese = japanese;
        this.english = english;
        this.malaysia = malaysia;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getSimpleChinese() {
        return simpleChinese;
    }

    public void setSimpleChinese(String simpleChinese) {
        this.simpleChinese = simpleChinese;
    }

    public String getTradChinese() {
        return tradChinese;
    }

    public void setTradChinese(String tradChinese) {
        this.tradChinese = tradChinese;
    }

    public String getJapanese() {
        return japanese;
    }

    public void setJapanese(String japanese) {
        this.japanese = japanese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getMalaysia() {
        return malaysia;
    }

    public void setMalaysia(String malaysia) {
        this.malaysia = malaysia;
    }

    @Override
    public String toString() {
        return "Alarm [_id=" + _id + ", alarm_time=" + alarm_time + ", minute=" + minute + ", line=" + line
                + ", simpleChinese=" + simpleChinese + ", tradChinese=" + tradChinese
                + ", japanese=" + japanese + ", english=" + english + ", malaysia=" + malaysia + "]";

    }
}
