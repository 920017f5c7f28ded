/*
 * Plain data holder for one device record: a device id, an install date and a transaction id, each
 * set and read through its own setter and getter pair.
 */
package com.cybevel.beans;

import java.util.Date;

public class Device {
	private String idDevice;
	private Date installDate;
	private String idTransaction;
	
	public String getIdDevice() {
		return idDevice;
	}
	public void setIdDevice(String idDevice) {
		this.idDevice = idDevice;
	}
	public Date getInstallDate() {
		return installDate;
	}
	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}
	public String getIdTransaction() {
		return idTransaction;
	}
	public void setIdTransaction(String idTransaction) {
		this.idTransaction = idTransaction;
	}
}
