package com.tellalor.hnq.metoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalor.hnq.metoo.MetooTest;

import org.junit.Test;

public class MetoouserActivityTest extends MetooTest {

	@Test
	public void withoutLoginOpensLogin() {
		MetoouserActivity a = start(MetoouserActivity.class);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
