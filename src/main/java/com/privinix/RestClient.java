/*
 * Performs a blocking HTTP GET and returns the response body as a string, or null on failure. Each
 * call builds its own client with a 10 second connect timeout and a 20 second read timeout, and
 * shuts its connection manager down in finally. Android forbids network calls on the main thread,
 * so callers must run this from a background thread.
 */
package com.privinix;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class RestClient 
{
    /**
     * Static, so it is shared by every caller and holds the body from the most recent call.
     */
    private static String result="";
	
	public static String parseJSON(String req_url)
	{
		HttpGet get = null;
		BasicResponseHandler responseHandler = new BasicResponseHandler();
				
		try
		{
			get = new HttpGet(req_url);
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
			System.out.println("Error is:"+e.toString());
		}
		
		 BasicHttpParams httpParameters = new BasicHttpParams();
		 //Set the timeout in milliseconds until a connection is established.
		 int timeoutConnection = 10000;
		 HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		 
		 // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data. 
		 int timeoutSocket = 20000;
		 HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		 
		 HttpClient hc = new DefaultHttpClient(httpParameters);
		 
		try 
		{
			// BasicResponseHandler returns the body for a 2xx status and throws an
			// HttpResponseException, a subclass of ClientProtocolException, for 300 or above; that
			// exception is caught below and the method returns null.
			result = hc.execute(get,responseHandler);
			// The server's no-data message is replaced by an empty JSON array so that callers can
			// still parse the result as a list.
			if(result.equalsIgnoreCase("No Data for Perfromances Url found"))
			{
				result = "[]";
			}
			return result;
		}
		catch(UnknownHostException e)
		{
			// An unknown host returns null at once; the finally block still runs.
			System.out.println("Host not found!!!");
			return null;
		}
		catch (ClientProtocolException e) 
		{
			System.out.println("Before Stack Trace");
			e.printStackTrace();
		}
		
		catch (IOException e)
		{
			e.printStackTrace();
		} 
		finally
		{
			// Runs on every path, so no connections stay open after the call.
			hc.getConnectionManager().shutdown();
		}
		
		return null;
	}

}
