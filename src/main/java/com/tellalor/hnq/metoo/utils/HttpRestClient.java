/*
 * Passes GET and POST calls straight to one static AsyncHttpClient shared by every caller, so its
 * settings apply to all requests; answers reach the given handler asynchronously.
 */
package com.tellalor.hnq.metoo.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * One AsyncHttpClient for every request to the server.
 */
public class HttpRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void post(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		client.post(url, params, responseHandler);
	}
}
