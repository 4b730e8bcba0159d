/*
 * Gson fills header and body from one reply. The nested Body and Profile classes exist only to
 * reach profile.nickname, which is null whenever the reply has no profile object, so callers read
 * it only after checking the header.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the nickname change. header.statusCode 101 means the nickname is taken; otherwise
 * body.profile.nickname is the saved one.
 */
public class CheckNicknameInfo {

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

        public static class Profile {

            @SerializedName("nickname")
            @Expose
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
