/*
 * Plain data holder pairing an integer code with an integer lock value.
 */
package com.cybevel.beans;

public class Version {
	private int code;
	private int lock;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}
}
