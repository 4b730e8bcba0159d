package com.lordazo.subway.model.dto.photo;

/**
 * A photo of the device gallery in the picker: media id, file path, and whether it is picked.
 */
public class GallaryImageDTO {

    private String id;
    private String thumbUri;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
