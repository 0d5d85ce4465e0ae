/*
 * Holds two label strings behind getters and setters, with the same two labels as SectionGetSet
 * but no QueID.
 */
package com.privinix.GetSet;

public class SecLabelGet {
	String iso9001;
	String iso14001;
	public void setiso9001(String iso9001)
	{
		this.iso9001=iso9001;
	}
	public void setiso14001(String iso14001)
	{
		this.iso14001=iso14001;
	}
	public String getiso9001()
	{
		return iso9001;
	}
	public String getiso14001()
	{
		return iso14001;
	}

}
