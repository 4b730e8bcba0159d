/*
 * Immutable holder for one FAQ entry, with its subject, text, answer status, answer, registration
 * date and image list.
 */
package com.lordazo.subway.model.dto.setting;

import java.util.ArrayList;

public class FaqDTO {

    private String subject;
    private String text;
    /**
     * The answered flag is kept as a string, so callers must compare its text.
     */
    private String is_answered;
    private String answer;
    private String regdate;
    /**
     * The list is stored by reference and getImages returns that same list, so changes made
     * through either side are visible to the other.
     */
    private ArrayList<String> images;

    public FaqDTO(String subject, String text, String is_answered, String answer, String regdate, ArrayList<String> images){
        this.subject = subject;
        this.text = text;
        this.is_answered = is_answered;
        this.answer = answer;
        this.regdate = regdate;
        this.images = images;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getIs_answered() {
        return is_answered;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRegdate() {
        return regdate;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
