/*
 * Gson mapping for the terms reply that TermRepository reads: a header plus a body holding three
 * term entries, each with a title, content and loosely typed metadata. Every field pairs
 * @SerializedName with @Expose. The JSON key therefore comes from the annotation, and the field is
 * kept even under a Gson configured to require @Expose. Each property has a getter, a setter and a
 * with* method that assigns the value and returns the same object for chaining.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    /**
     * Static, so it can be created without an AccountInfo instance. Its Body and Term are
     * non-static inner classes, which in plain Java need an enclosing instance, e.g. termInfo.new
     * Body().
     */
    public static class TermInfo {

        /**
         * The header is mapped here, but TermRepository judges success by the HTTP status and
         * reads only getBody().
         */
        @SerializedName("header")
        @Expose
        private Header header;

        public Header getHeader() {
            return header;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        /**
         * Performs the same assignment as setHeader but returns this, e.g. new
         * TermInfo().withHeader(h).withBody(b).
         */
        public TermInfo withHeader(Header header) {
            this.header = header;
            return this;
        }

        /**
         * Left null when the reply has no "body" key, since no default instance is created.
         */
        @SerializedName("body")
        @Expose
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public TermInfo withBody(Body body) {
            this.body = body;
            return this;
        }


        /**
         * Holds the three entries under the keys term1, term2 and term3, and TermRepository reads
         * the content of each.
         */
        public class Body {

            @SerializedName("term1")
            @Expose
            private Term term1;
            @SerializedName("term2")
            @Expose
            private Term term2;
            @SerializedName("term3")
            @Expose
            private Term term3;

            /**
             * Each term getter returns the stored Term reference itself, or null if its key was
             * missing from the reply.
             */
            public Term getTerm1() {
                return term1;
            }

            public void setTerm1(Term term1) {
                this.term1 = term1;
            }

            public Body withTerm1(Term term1) {
                this.term1 = term1;
                return this;
            }

            public Term getTerm2() {
                return term2;
            }

            public void setTerm2(Term term2) {
                this.term2 = term2;
            }

            public Body withTerm2(Term term2) {
                this.term2 = term2;
                return this;
            }

            public Term getTerm3() {
                return term3;
            }

            public void setTerm3(Term term3) {
                this.term3 = term3;
            }


            /**
             * One term entry, in which only title and content are typed as String.
             */
            public class Term {

                /**
                 * Declared as Object, so Gson fills these with whatever JSON type arrives: a
                 * number as Double, text as String, an object as a map. Callers must check the
                 * type before casting.
                 */
                @SerializedName("memberId")
                @Expose
                private Object memberId;
                @SerializedName("deviceId")
                @Expose
                private Object deviceId;
                @SerializedName("code")
                @Expose
                private Object code;
                @SerializedName("title")
                @Expose
                private String title;
                /**
                 * The text TermRepository passes on, left null if the entry has no "content" key.
                 */
                @SerializedName("content")
                @Expose
                private String content;
                @SerializedName("langSelCd")
                @Expose
                private Object langSelCd;
                @SerializedName("seq")
                @Expose
                private Object seq;

                /**
                 * The Object accessors hand back exactly what Gson stored, with no conversion.
                 */
                public Object getMemberId() {
                    return memberId;
                }

                public void setMemberId(Object memberId) {
                    this.memberId = memberId;
                }

                public Term withMemberId(Object memberId) {
                    this.memberId = memberId;
                    return this;
                }

                public Object getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(Object deviceId) {
                    this.deviceId = deviceId;
                }

                public Term withDeviceId(Object deviceId) {
                    this.deviceId = deviceId;
                    return this;
                }

                public Object getCode() {
                    return code;
                }

                public void setCode(Object code) {
                    this.code = code;
                }

                public Term withCode(Object code) {
                    this.code = code;
                    return this;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public Term withTitle(String title) {
                    this.title = title;
                    return this;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public Term withContent(String content) {
                    this.content = content;
                    return this;
                }

                public Object getLangSelCd() {
                    return langSelCd;
                }

                public void setLangSelCd(Object langSelCd) {
                    this.langSelCd = langSelCd;
                }

                public Term withLangSelCd(Object langSelCd) {
                    this.langSelCd = langSelCd;
                    return this;
                }

                public Object getSeq() {
                    return seq;
                }

                public void setSeq(Object seq) {
                    this.seq = seq;
                }

                /**
                 * Like every with* method here, it assigns the value and returns this, so several
                 * calls can chain on one Term.
                 */
                public Term withSeq(Object seq) {
                    this.seq = seq;
                    return this;
                }

            }

        }
    }
}
