/*
 * Holds a translated text together with its source and target language types, each exposed through
 * a setter and getter.
 */
package com.lordazo.subway.model.dto;

public class PapagoDTO
{	
	/**
	 * All three fields start as empty strings, so getters return "" rather than null until set,
	 * though a setter can still store null.
	 */
	private String translatedText = "";
	private String srcLangType = "";
	private String tarLangType = "";
	
	public void setTranslatedText(String translatedText)
	{
		this.translatedText = translatedText;
	}
	public String getTranslatedText()
	{
		return this.translatedText;
	}
	
	public void setTarLangType(String tarLangType)
	{
		this.tarLangType = tarLangType;
	}
	public String getTarLangType()
	{
		return this.tarLangType;
	}
	
	public void setSrcLangType(String srcLangType)
	{
		this.srcLangType = srcLangType;
	}
	public String getSrcLangType()
	{
		return this.srcLangType;
	}
}
