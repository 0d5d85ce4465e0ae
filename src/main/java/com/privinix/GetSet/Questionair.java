/*
 * Holds a questionnaire's QID, title and a CopFrom number, each with a getter and setter.
 */
package com.privinix.GetSet;

public class Questionair 
{
	int QID;
	String  Title;
	int CopFrom;
	
	public int getQID() {
		return QID;
	}
	
	public void setQID(int qID) {
		QID = qID;
	}
	
	public String getTitle() {
		return Title;
	}
	
	public void setTitle(String title) {
		Title = title;
	}
	
	public int getCopFrom() {
		return CopFrom;
	}
	
	public void setCopFrom(int copFrom) {
		CopFrom = copFrom;
	}
	
	
}
