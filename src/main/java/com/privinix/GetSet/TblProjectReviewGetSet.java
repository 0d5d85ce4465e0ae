/*
 * Holds one review row's ids, answer, media paths and text fields, each with a getter and setter.
 * Setters store values unchecked, and unset ints read as 0 and unset strings as null.
 */
package com.privinix.GetSet;

public class TblProjectReviewGetSet 
{
	int PrjID;
 	int PID;
 	int QID;
 	int AID;
 	int QAID;
 	int QueID;
 	/**
 	 * genReport writes Answer as the SCORE column, concatenated as a decimal number, so an unset
 	 * Answer prints 0.
 	 */
 	int Answer;
 	int QuestionID;
 	int Problem;
 	int UID;
 	String Description;
 	String Cfield1;
 	String Cfield2;
 	String image;
 	String video;
 	String audio;
 	String Status;
 	String Comment;
 	String YNStatus;
 	String option;
 	String type;
 	String flag;
 	String temp;
	
	
	/**
	 * Fields are package-private, so code in this package can bypass these accessors.
	 */
	public int getAID() {
		return AID;
	}
	public void setAID(int aID) {
		AID = aID;
	}
	public int getUID() {
		return UID;
	}
	public void setUID(int uID) {
		UID = uID;
	}
	public String getYNStatus() {
		return YNStatus;
	}
	public void setYNStatus(String yNStatus) {
		YNStatus = yNStatus;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getOption() {
		return option;
	}
	public void setOption(String option) {
		this.option = option;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public int getQuestionID() {
		return QuestionID;
	}
	public void setQuestionID(int questionID) {
		QuestionID = questionID;
	}
	public int getProblem() {
		return Problem;
	}
	public void setProblem(int problem) {
		Problem = problem;
	}
	public String getCfield1() {
		return Cfield1;
	}
	public void setCfield1(String cfield1) {
		Cfield1 = cfield1;
	}
	public String getCfield2() {
		return Cfield2;
	}
	public void setCfield2(String cfield2) {
		Cfield2 = cfield2;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public String getAudio() {
		return audio;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public int getPrjID() {
		return PrjID;
	}
	public void setPrjID(int prjID) {
		PrjID = prjID;
	}
	public int getPID() {
		return PID;
	}
	public void setPID(int pID) {
		PID = pID;
	}
	public int getQID() {
		return QID;
	}
	public void setQID(int qID) {
		QID = qID;
	}
	public int getQAID() {
		return QAID;
	}
	public void setQAID(int qAID) {
		QAID = qAID;
	}
	public int getQueID() {
		return QueID;
	}
	public void setQueID(int queID) {
		QueID = queID;
	}
	public int getAnswer() {
		return Answer;
	}
	public void setAnswer(int answer) {
		Answer = answer;
	}
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}

	
}
