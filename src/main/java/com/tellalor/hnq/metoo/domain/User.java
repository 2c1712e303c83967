/*
 * Holds one row of the INDEX result, read from the parsed map by key. MetooActivity builds one per
 * row, and both list adapters receive these rows. Every key in the constructor must be present and
 * non-null, because each value goes through toString and a missing one throws
 * NullPointerException.
 */
package com.tellalor.hnq.metoo.domain;

import java.util.Map;

/**
 * 首页列表的一条: a story's id, its poster's picture, the two names, status, street and time.
 */
public class User {
	private String hid, headerurl, jme, jtoo, status, jiedao, lasttime;

	/** Reads the fields of one INDEX row. */
	public User(Map<String, Object> m) {
		hid = m.get("hid").toString();
		headerurl = m.get("headerurl").toString();
		jme = m.get("jme").toString();
		jtoo = m.get("jtoo").toString();
		status = m.get("status").toString();
		jiedao = m.get("jiedao").toString();
		lasttime = m.get("lasttime").toString();
	}

	public String getHid() {
		return hid;
	}

	public String getHeaderurl() {
		return headerurl;
	}

	public String getJme() {
		return jme;
	}

	public String getJtoo() {
		return jtoo;
	}

	public String getStatus() {
		return status;
	}

	public String getJiedao() {
		return jiedao;
	}

	public String getLasttime() {
		return lasttime;
	}
}
