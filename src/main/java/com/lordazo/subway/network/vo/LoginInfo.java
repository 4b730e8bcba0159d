/*
 * Maps the member-login JSON reply through Gson into nested holders: header, then body, then
 * body.profile, whose five strings are read through getters only. Nothing here sets a value after
 * parsing, and a key the reply omits leaves its field null.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of member login. body.profile carries the session values; thumbnailImg and profileImg
 * are paths relative to the web host.
 */
public class LoginInfo {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("profile")
        @Expose
        private Profile profile;

        public Profile getProfile() {
            return profile;
        }

        /**
         * Every field is a String, so memberId stays text even when the reply sends a number; Gson
         * stores a JSON number in a String field as its text form.
         */
        public static class Profile {

            @SerializedName("authKey")
            @Expose
            private String authKey;
            @SerializedName("nickname")
            @Expose
            private String nickname;
            @SerializedName("thumbnailImg")
            @Expose
            private String thumbnailImg;
            @SerializedName("profileImg")
            @Expose
            private String profileImg;
            @SerializedName("memberId")
            @Expose
            private String memberId;

            public String getAuthKey() {
                return authKey;
            }

            public String getNickname() {
                return nickname;
            }

            public String getThumbnailImg() {
                return thumbnailImg;
            }

            public String getProfileImg() {
                return profileImg;
            }

            public String getMemberId() {
                return memberId;
            }
        }
    }
}
