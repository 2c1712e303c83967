/*
 * Holds one message row from the MSGS result. Every key must be present, because toString on a
 * missing one throws, and MetooActivity counts status "0" as unread.
 */
package com.tellalor.hnq.metoo.domain;

import java.util.Map;

/**
 * 消息: id, text and status ("0" unread, "1" read).
 */
public class Msgs {
	private String msgid, info, status;

	/** Reads the fields of one MSGS row. */
	public Msgs(Map<String, Object> m) {
		msgid = m.get("msgid").toString();
		info = m.get("info").toString();
		status = m.get("status").toString();
	}

	public String getMsgid() {
		return msgid;
	}

	public String getInfo() {
		return info;
	}

	public String getStatus() {
		return status;
	}
}
