package com.lordazo.subway.model.dto.ingtalk;

import java.io.Serializable;

/**
 * A photo posted in the talk, with its writer. Serializable because lists of them travel as
 * intent extras to the photo viewer.
 */
public class IngTalkImgDTO implements Serializable {

    private String image;
    private String thumbnail;
    private String writerNickname;
    private String writerThumbnail;

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getWriterNickname() {
        return writerNickname;
    }

    public String getWriterThumbnail() {
        return writerThumbnail;
    }
}
