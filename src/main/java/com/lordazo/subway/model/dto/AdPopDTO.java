/*
 * Carries one ad-popup entry as thirteen public string fields, filled once through the constructor
 * in parameter order; the fields are non-final, so callers read and may overwrite them directly.
 */
package com.lordazo.subway.model.dto;

public class AdPopDTO {
	public String app_strRet_code;
	public String app_banr_seq;
	public String app_link_type;
	public String app_product_id;
	public String app_link_url;
	public String app_sort_ord;
	public String app_img_url;
	public String webUrl;
	public String link_theme_seq;
	public String def_sort_key;

	public String bbsSeq;
	public String scheduleSeq;
	public String tripTipSeq;

	/**
	 * Arguments are assigned purely by position, and since all are String, swapping two compiles
	 * without error; the last one, _triptipSeq, lands in tripTipSeq.
	 */
	public AdPopDTO (
			String _app_strRet_code
			, String _app_banr_seq
			, String _app_link_type
			, String _app_product_id
			, String _app_link_url
			, String _app_sort_ord
			, String _app_img_url
			,String _webUrl
			,String _link_theme_seq
			,String _def_sort_key
			,String _bbsSeq
			,String _scheduleSeq
			,String _triptipSeq
	)
	{
		this.app_strRet_code = _app_strRet_code;
		this.app_banr_seq = _app_banr_seq;
		this.app_link_type = _app_link_type;
		this.app_product_id = _app_product_id;
		this.app_link_url = _app_link_url;
		this.app_sort_ord = _app_sort_ord;
		this.app_img_url = _app_img_url;
		this.webUrl = _webUrl;
		this.link_theme_seq = _link_theme_seq;
		this.def_sort_key = _def_sort_key;
		this.bbsSeq = _bbsSeq;
		this.scheduleSeq = _scheduleSeq;
		this.tripTipSeq = _triptipSeq;


	}
}
