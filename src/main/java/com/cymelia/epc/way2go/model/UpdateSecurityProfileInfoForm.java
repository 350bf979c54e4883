package com.cymelia.epc.way2go.model;

/**
 * Form for changing the password together with the common security profile fields.
 */
public class UpdateSecurityProfileInfoForm extends EncryptedModel {
	private String currentPassword;
	private SecurityProfileCommonForm secProfileCommonForm;
	/**
	 * The confirmation copy is held next to newPassword. This class stores both as given and does
	 * not compare them.
	 */
	private String newConfirmPasswd;
	private String newPassword;

	/**
	 * @return the currentPassword
	 */
	public String getCurrentPassword() {
		return currentPassword;
	}

	/**
	 * @return the newConfirmPasswd
	 */
	public String getNewConfirmPasswd() {
		return newConfirmPasswd;
	}

	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * @return the secProfileCommonForm
	 */
	public SecurityProfileCommonForm getSecProfileCommonForm() {
		return secProfileCommonForm;
	}

	/**
	 * @param currentPassword the currentPassword to set
	 */
	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	/**
	 * @param newConfirmPasswd the newConfirmPasswd to set
	 */
	public void setNewConfirmPasswd(String newConfirmPasswd) {
		this.newConfirmPasswd = newConfirmPasswd;
	}

	/**
	 * @param newPassword the newPassword to set
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * @param secProfileCommonForm the secProfileCommonForm to set
	 */
	public void setSecProfileCommonForm(SecurityProfileCommonForm secProfileCommonForm) {
		this.secProfileCommonForm = secProfileCommonForm;
	}

}
