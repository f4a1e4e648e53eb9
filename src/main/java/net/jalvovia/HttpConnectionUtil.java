/*
 * Performs blocking HTTP GET or POST requests with Apache HttpClient and hands the response body
 * to a callback as one string. getRequest builds the request, and syncConnect executes it on a
 * fresh DefaultHttpClient, unwraps gzip or deflate bodies, joins the lines and then calls the
 * callback after cleanup. The callback receives null when the status is not 200 or a protocol or
 * IO error is caught.
 */
package net.jalvovia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnectionUtil {
	public enum HttpMethod {
		GET, POST
	}
	
	public HttpConnectionUtil() {
	}

	private HttpUriRequest getRequest(String url, String params, HttpMethod method) {
		HttpUriRequest request = null;
		// POST sends browser-like headers and params as a form-encoded body; GET ignores params
		// entirely.
		if (method.equals(HttpMethod.POST)) {
			try {
				request = new HttpPost(url);
				HttpPost newRequest = (HttpPost) request;
				newRequest.setHeader("User-Agent", 
						"Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.13) Gecko/20101203 Firefox/3.6.13");
				newRequest.setHeader("Accept", "text/html,application/xhtml+xml,application/xml");
				newRequest.setHeader("Accept-Language", "zh-CN,zh");
				newRequest.setHeader("Accept-Encoding", "gzip,deflate");
				newRequest.setHeader("Accept-Charset", "utf-8");
				newRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
				
				// A null params value becomes an empty body rather than failing.
				HttpEntity entity = new StringEntity(params == null ? "" : params);
				newRequest.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		} else {
			// A "?" is appended only when the URL has none, so "x/y" becomes "x/y?" and "x/y?a=1"
			// is left unchanged.
			String getUrl = (url.indexOf("?") < 0 ? url + "?" : url);
			request = new HttpGet(getUrl);
		}

		return request;
	}

	/**
	 * Delegates straight to syncConnect, so the request and the callback both run on the calling
	 * thread before this method returns.
	 */
	public void asyncConnect(String url, String params, HttpMethod method, HttpConnectionCallback callback) {
		syncConnect(url, params, method, callback);
	}

	public void asyncConnect(String url, HttpMethod method, HttpConnectionCallback callback) {
		asyncConnect(url, null, method, callback);
	}

	public void syncConnect(String url, String params, HttpMethod method, HttpConnectionCallback callback) {
		BufferedReader in = null;
		String page = null;
		HttpClient client = null;

		try 
		{
			client = new DefaultHttpClient();
			HttpUriRequest request = getRequest(url, params, method);
			HttpResponse response = client.execute(request);

			// Any status other than 200 leaves page null without reading the body.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{
				InputStream content = response.getEntity().getContent();
				Header encoding = response.getEntity().getContentEncoding();
				// The Content-Encoding value is trimmed and compared case-insensitively; any other
				// value, or no header at all, reads the body as is.
				if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue().trim())) {
					content = new GZIPInputStream(content);
				} else if (encoding != null && "deflate".equalsIgnoreCase(encoding.getValue().trim())) {
					content = new InflaterInputStream(content);
				}
				in = new BufferedReader(new InputStreamReader(content));
				StringBuilder sb = new StringBuilder();
				String line = in.readLine();
				// readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
				while (line != null) {
					sb.append(line);
					line = in.readLine();
				}

				page = sb.toString();
			}
		} 
		catch (ClientProtocolException e) 
		{
			Log.e("HttpConnectionUtil", e.getMessage(), e);
		} 
		catch (IOException e) 
		{
			Log.e("HttpConnectionUtil", e.getMessage(), e);
		} 
		finally 
		{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (client != null) {
				// Shutting down the connection manager releases the connections of this per-call
				// client.
				client.getConnectionManager().shutdown();
			}
		}

		// Runs after the finally block, with the joined body or null.
		callback.execute(page);
	}

	public void syncConnect(String url, HttpMethod method, HttpConnectionCallback callback) {
		syncConnect(url, null, method, callback);
	}

	public static interface HttpConnectionCallback {
		public void execute(String result);
	}
}
