/*
 * Holds one questionnaire entry's ids, check item and description, each with a getter and setter.
 */
package com.privinix.GetSet;

public class QuestionnaireGetSet 
{
	int AID;
	int QAID;
	int QID;
	int QueID;
	/**
	 * genReport prints CheckItem and Description inside double quotes, so a null value appears as
	 * "null".
	 */
	String CheckItem;
	String Description;
	int UID;
	

	public int getQAID() {
		return QAID;
	}

	public void setQAID(int qAID) {
		QAID = qAID;
	}

	
	

	public int getAID() {
		return AID;
	}

	public void setAID(int aID) {
		AID = aID;
	}

	public int getQID() {
		return QID;
	}

	public void setQID(int qID) {
		QID = qID;
	}

	public int getQueID() {
		return QueID;
	}

	public void setQueID(int queID) {
		QueID = queID;
	}

	public String getCheckItem() {
		return CheckItem;
	}

	public void setCheckItem(String checkItem) {
		CheckItem = checkItem;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getUID() {
		return UID;
	}

	public void setUID(int uID) {
		UID = uID;
	}

	
	
}
