/*
 * Holds one push message's fields as received: body, type, value, promo and pushId are kept
 * Base64-encoded and decoded to UTF-8 text each time their getters are called, while imageUrl,
 * cityCd and defSortKey are returned exactly as stored. It implements Serializable with a fixed
 * serialVersionUID.
 */
package com.lordazo.subway.model.dto;

import android.util.Base64;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class PushMessageDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String body;
    private String type;
    private String value;
    private String promo;
    private String pushId;
    private String imageUrl;
    private String cityCd;
    private String defSortKey;

    /**
     * The cityCode argument is stored in cityCd; all values are kept as given, with no decoding at
     * construction.
     */
    public PushMessageDTO(String body, String type, String value, String promo, String pushId, String imageUrl, String cityCode, String defSortKey) {
        this.body = body;
        this.type = type;
        this.value = value;
        this.promo = promo;
        this.pushId = pushId;
        this.imageUrl = imageUrl;
        this.cityCd = cityCode;
        this.defSortKey = defSortKey;
    }
    
    public String getCityCd() {
		return cityCd;
	}

	public String getDefSortKey() {
		return defSortKey;
	}

	public String getImageUrl() {
		return imageUrl;
	}
    
    public String getPromo() {
        return decodedString(promo);
    }

    public String getBody() {
        return decodedString(body);
    }

    public String getType() {
        return decodedString(type);
    }

    public String getValue() {
        return decodedString(value);
    }

    public String getPushId() {
        return decodedString(pushId);
    }

    /**
     * Decodes with flag 0 (Base64.DEFAULT), then builds a UTF-8 string; for example "SGk=" decodes
     * to "Hi". If UnsupportedEncodingException is raised, it prints the trace and returns "",
     * while malformed Base64 throws IllegalArgumentException, which is not caught here and reaches
     * the getter's caller.
     */
    private String decodedString(String body) {
        String decodedMessage = "";
        try {
            byte[] msg = Base64.decode(body, 0);
            decodedMessage = new String(msg, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedMessage;
    }

    /**
     * Prints the raw stored values, so the encoded fields appear still Base64-encoded, not
     * decoded.
     */
    @Override
    public String toString() {
        return "PushMessageModel{" +
                "body='" + body + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", promo='" + promo + '\'' +
                ", pushId='" + pushId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", cityCd='" + cityCd + '\'' +
                ", defSortKey='" + defSortKey + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
