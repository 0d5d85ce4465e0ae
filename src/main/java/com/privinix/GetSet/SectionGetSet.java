/*
 * Holds a QueID with two label strings, each with a getter and setter.
 */
package com.privinix.GetSet;

public class SectionGetSet 
{
	int QueID;
	String ISO9001;
	String ISO14001;
	
	
	public int getQueID() {
		return QueID;
	}
	public void setQueID(int queID) {
		QueID = queID;
	}
	public String getISO9001() {
		return ISO9001;
	}
	public void setISO9001(String iSO9001) {
		ISO9001 = iSO9001;
	}
	public String getISO14001() {
		return ISO14001;
	}
	public void setISO14001(String iSO14001) {
		ISO14001 = iSO14001;
	}
	
	
}
