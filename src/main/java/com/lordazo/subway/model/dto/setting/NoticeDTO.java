/*
 * Mutable holder for a notice, with a subject and description in five language variants plus link,
 * version, notice type, app version, update type and apply date. Fields start as "", so getters
 * return an empty string rather than null unless a setter was given null. Unlike RecommendSpotDTO,
 * it has no method that picks a variant by language, so callers choose the suffixed getter.
 */
package com.lordazo.subway.model.dto.setting;

public class NoticeDTO {

    /* *** 공지사항 *** */

    String retCode = "";
    /**
     * The suffixes match RecommendSpotDTO's: simp, orig, jap, eng and mal.
     */
    String subject = "";
    String subject_simp = "";
    String subject_orig = "";
    String subject_jap = "";
    String subject_eng = "";
    String subject_mal = ""; // 말레이시아어
    String desc = "";
    String desc_simp = "";
    String desc_orig = "";
    String desc_jap = "";
    String desc_eng = "";
    String desc_mal = "";
    /**
     * The remaining fields keep snake_case names, but their accessors below use camelCase, for
     * example setLinkUrl for link_url.
     */
    String link_url = "";
    String version = "";
    String ntc_type = "";
    String app_ver = "";
    String update_type = "";
    String apply_date = "";

    /**
     * Setters store values as given, with no validation or trimming.
     */
    public void setRetCode(String retCode){ this.retCode = retCode; }
    public String getRetCode(){ return retCode; }

    public void setSubject(String subject){ this.subject  = subject; }
    public String getSubject(){ return subject; }

    public void setSubject_simp(String subject_simp){ this.subject_simp  = subject_simp; }
    public String getSubject_simp(){ return subject_simp; }

    public void setSubject_orig(String subject_orig){ this.subject_orig  = subject_orig; }
    public String getSubject_orig(){ return subject_orig; }

    public void setSubject_jap(String subject_jap){ this.subject_jap  = subject_jap; }
    public String getSubject_jap(){ return subject_jap; }

    public void setSubject_eng(String subject_eng){ this.subject_eng  = subject_eng; }
    public String getSubject_eng(){ return subject_eng; }

    public void setDesc(String desc){ this.desc  = desc; }
    public String getDesc(){ return desc; }

    public void setDesc_simp(String desc_simp){ this.desc_simp  = desc_simp; }
    public String getDesc_simp(){ return desc_simp; }

    public void setDesc_orig(String desc_orig){ this.desc_orig  = desc_orig; }
    public String getDesc_orig(){ return desc_orig; }

    public void setDesc_jap(String desc_jap){ this.desc_jap  = desc_jap; }
    public String getDesc_jap(){ return desc_jap; }

    public void setDesc_eng(String desc_eng){ this.desc_eng  = desc_eng; }
    public String getDesc_eng(){ return desc_eng; }

    public void setLinkUrl(String link_url){ this.link_url  = link_url; }
    public String getLinkUrl(){ return link_url; }

    /**
     * version and app_ver are separate fields with separate accessors.
     */
    public void setVersion(String version){ this.version = version; }
    public String getVersion(){ return version; }

    public void setNtcType(String ntc_type){ this.ntc_type = ntc_type; }
    public String getNtcType(){ return ntc_type; }

    public void setAppVer(String app_ver){ this.app_ver = app_ver; }
    public String getAppVer(){ return app_ver; }

    public void setUpdateType(String update_type){ this.update_type = update_type; }
    public String getUpdateType(){ return update_type; }

    public void setApplyDate(String apply_date){ this.apply_date = apply_date; }
    public String getApplyDate(){ return apply_date; }

    /**
     * The Malay accessors sit apart from the other languages but behave the same way.
     */
    public String getSubject_mal() { return subject_mal; }

    public void setSubject_mal(String subject_mal) { this.subject_mal = subject_mal; }

    public String getDesc_mal() { return desc_mal; }

    public void setDesc_mal(String desc_mal) { this.desc_mal = desc_mal; }

}
