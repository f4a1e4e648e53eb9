/*
 * Apache HttpClient retry policy that retries any failed request, whatever the exception, until
 * three attempts have run.
 */
package com.dataeye.util;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler
{
    @Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context)
    {
        // Counts 1 and 2 allow a retry, and count 3 stops.
        return executionCount < 3;
    }
}
