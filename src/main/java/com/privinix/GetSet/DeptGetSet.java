/*
 * Pairs a department id with its name, each with a getter and setter.
 */
package com.privinix.GetSet;

public class DeptGetSet 
{

	int DeptID;
	String DeptName;
	
	
	public int getDeptID() {
		return DeptID;
	}
	
	public void setDeptID(int deptID) {
		DeptID = deptID;
	}
	
	public String getDeptName() {
		return DeptName;
	}
	
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	
}
