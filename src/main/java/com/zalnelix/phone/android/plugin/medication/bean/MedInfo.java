/*
 * A plain holder with public String fields and no methods. Each field stays null until some code
 * assigns it.
 */
package com.zalnelix.phone.android.plugin.medication.bean;

/**
 * A medicine's details from the server.
 */
public class MedInfo {
	public String m_tongyongming;
	public String m_buliang;
	public String m_elements;
	public String m_factoryinfo;
	public String m_form;
	public String m_guige;
	public String m_jinji;
	public String m_usage;
	public String m_usagedesc;
	public String m_xianghuzuoyong;
	public String m_yaoli;
	public String m_zhucang;
	public String m_zhuyi;
	public String m_usagetype_1;
}
