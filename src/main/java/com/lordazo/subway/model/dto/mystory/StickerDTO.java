package com.lordazo.subway.model.dto.mystory;

/**
 * A sticker of the story photo editor. filePath is relative to the story host; isDefault "Y"
 * puts the sticker on every photo at once.
 */
public class StickerDTO {

    private String seq;
    private String filePath;
    private String imgFile;
    private String isDefault;

    public String getSeq() {
        return seq;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImgFile() {
        return imgFile;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
