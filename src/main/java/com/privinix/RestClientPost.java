/*
 * Sends name/value pairs as a URL-encoded form body in an HTTP POST and returns the response body,
 * or null on failure. Each call creates a new client in the static field hc and shuts it down in
 * finally.
 */
package com.privinix;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class RestClientPost
{
	/**
	 * Public and static, and replaced on every call, so calls made at the same time share
	 * whichever client was assigned last.
	 */
	public static DefaultHttpClient hc;
    private static String result="";
    
	public static String parseJSON(String url,List<NameValuePair> params)
	{
		BasicResponseHandler response = new BasicResponseHandler();
		
		HttpPost post = null;
		
		try
		{
			hc  = new DefaultHttpClient();
			System.out.println("URL:"+url);
			post = new HttpPost(url);
			
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
			System.out.println("Error is:"+e.toString());
		}

		
		try {
			// Joins the pairs with &; for example, uid=7 and pass=x become the body
			// "uid=7&pass=x".
			post.setEntity(new UrlEncodedFormEntity(params));
			 
		} 
		 catch (UnsupportedEncodingException e) 
		 { 
			 e.printStackTrace(); 
		 }
		
		System.out.println("URL:"+post.getURI().toString());
		
		try 
		{
			// As with BasicResponseHandler in general, a status of 300 or above throws
			// ClientProtocolException and leads to null.
			return hc.execute(post,response);
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs after the return value is computed and also on the failure paths.
			hc.getConnectionManager().shutdown();
		}
		return null;
		
	}
}
