package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app update check. body.update is null when there is nothing to say; updateYn "Y"
 * asks for a forced update.
 */
public class AppUpdateCheckInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("update")
        @Expose
        private Update update;

        public Update getUpdate() {
            return update;
        }

        public static class Update {

            @SerializedName("updateYn")
            @Expose
            private String updateYn;
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("text")
            @Expose
            private String text;

            public String getUpdateYn() {
                return updateYn;
            }

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }
        }
    }
}
